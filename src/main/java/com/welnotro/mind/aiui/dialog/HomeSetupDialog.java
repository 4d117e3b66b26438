/*
 * Bottom-anchored settings sheet where the user picks an AI model, a page range, a scene, an
 * audience, a language, a reporter name and an input-mode switch, then confirms. onCreate finds
 * the views and builds one single-choice list per category. The model list arrives asynchronously
 * from ContentDataManager; the other lists are fixed in code, with index 0 as the default. Each
 * category keeps a pending index and a saved index: taps change the pending one, onSure copies
 * pending to saved and reports the chosen items through OnConfirmListener, onCancel reselects the
 * saved ones, and reset returns everything to index 0. The model code, reporter text and input
 * flag are also written to SPUtils under "ModelCode", "REPORTER" and "INPUT_ALL".
 */
package com.welnotro.mind.aiui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.widget.SwitchButton;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.dialog.SpaceItemDecoration;
import com.welnotro.mind.aiui.adapter.rv.ModelAdapter;
import com.welnotro.mind.aiui.adapter.rv.ThemeSetInfoAdapter;
import com.welnotro.mind.manager.ContentDataManager;
import com.welnotro.mind.network.bean.ModelInfo;
import com.welnotro.mind.network.bean.ThemeSetInfo;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import com.welnotro.mind.manager.CallbackHolder;

import base.AppConfig;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import androidx.annotation.NonNull;

public class HomeSetupDialog extends Dialog implements AppConfig {

    private Context context;
    private OnConfirmListener onConfirmListener;
    // 模型模板
    private LinearLayout modelLayout;
    private RecyclerView modelRecycler;
    private NestedScrollView sceneScrollView;
    private NestedScrollView audienceScrollView;
    // 模式切换
    private List<LinearLayout> tabLayouts = new ArrayList<>();
    // 模型实体
    private List<ModelInfo> modelList = new ArrayList<>();
    /**
     * In each pair, the plain index is the pending choice that every tap updates. The saved index
     * is the last confirmed choice: onSure copies into it and onCancel rolls back to it. All start
     * at 0, matching the entry each list marks first.
     */
    private int savedModelIndex = 0;
    private int modelIndex = 0;
    private int savedPageIndex = 0;
    private int pageIndex = 0;
    private int savedAudienceIndex = 0;
    private int audienceIndex = 0;
    private int savedSceneIndex = 0;
    private int sceneIndex = 0;
    private int savedLanguageIndex = 0;
    private int languageIndex = 0;
    // 篇幅
    private LinearLayout pageLayout;
    private RecyclerView pageRecycler;
    // 受众
    private LinearLayout audienceLayout;
    private RecyclerView audienceRecycler;
    private EditText audienceEditText;
    // 场景
    private LinearLayout sceneLayout;
    private RecyclerView sceneRecycler;
    private EditText sceneEditText;
    // 语言
    private LinearLayout languageLayout;
    private RecyclerView languageRecycler;
    // 汇报人
    private LinearLayout reporterLayout;
    private EditText reporterEditText;
    // 输入方式
    private LinearLayout inputWayLayout;
    private SwitchButton inputWayButton;
    /**
     * One-element holder for the switch state. The switch listener writes it, and onSure and reset
     * persist it, so until a confirm it can differ from the stored preference.
     */
    boolean[] inputFlag = new boolean[1];
    // 模型适配器
    private ModelAdapter modelAdapter;
    // 适配器
    private ThemeSetInfoAdapter pageAdapter;
    private ThemeSetInfoAdapter audienceAdapter;
    private ThemeSetInfoAdapter sceneAdapter;
    private ThemeSetInfoAdapter languageAdapter;

    /**
     * Receives the item objects found at the chosen indexes. For a custom audience or scene, the
     * key of that item carries the text typed by the user, which the text watchers set.
     */
    public interface OnConfirmListener {
        void onConfirm(ModelInfo info, ThemeSetInfo pageInfo, ThemeSetInfo audienceInfo, ThemeSetInfo sceneInfo, ThemeSetInfo languageInfo, boolean inputFlag);
    }

    /**
     * Back presses and outside taps cannot close the dialog. Within this class it is closed only
     * by onSure, reset and onCancel, each of which calls dismiss.
     */
    public HomeSetupDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);

        this.context = context;

        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

    private void scrollAudience() {
        // fullScroll is called with FOCUS_DOWN to bring the audience input
        // into view once it is shown.
        audienceScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
    }


    /**
     * Single-choice update for the scene list: it records the pending index, marks the tapped
     * entry, clears every other entry and redraws the whole list. onCancel also calls it with the
     * saved index.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void selectScene(int position) {
        // 记录选择的场景
        sceneIndex = position;
        ThemeSetInfo item = sceneAdapter.getItem(position);
        // 判断是否为自定义条目
        if (item.getText().equals("自定义")) {
            sceneEditText.setVisibility(View.VISIBLE);
            // The scroll is posted so that it runs after the newly visible text box has been laid
            // out; run immediately, the scroll view would not yet include the box in its height.
            sceneScrollView.post(() -> {
                this.scrollScene();
            });
        } else {
            // 隐藏输入文本框
            sceneEditText.setVisibility(View.GONE);
        }

        // 直接设置当前条目为选中状态，确保界面更新
        item.setSelect(true);

        // Clearing every other entry keeps exactly one scene marked, even when the same entry is
        // tapped twice.
        for (int i = 0; i < sceneAdapter.getData().size(); i++) {
            // 排除选中的条目
            if (i == position) continue;
            // 切换选中状态
            sceneAdapter.getItem(i).setSelect(false);
        }

        // 刷新主题适配器
        sceneAdapter.notifyDataSetChanged();
    }

    /**
     * Same single-choice pattern as selectScene, with no custom entry. For example, selectPage(2)
     * marks the third page range and clears entries 0 and 1.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void selectPage(int position) {
        // 记录页数
        pageIndex = position;

        // 单选 reset 都是false，当前选择的true
        pageAdapter.getItem(position).setSelect(true);

        for (int i = 0; i < pageAdapter.getData().size(); i++) {
            if (i == position) continue;
            pageAdapter.getItem(i).setSelect(false);
        }

        // 刷新页数适配器
        pageAdapter.notifyDataSetChanged();
    }


    /**
     * Maps a tab index to the panel to show, in the same order that initTabLayouts adds them.
     * Indexes outside 0 to 6 leave every panel's visibility unchanged.
     */
    private void showTab(int selectIndex) {
        if (selectIndex == 0) {
            showOnly(modelLayout);
        } else if (selectIndex == 1) {
            showOnly(pageLayout);
        } else if (selectIndex == 2) {
            showOnly(sceneLayout);
        } else if (selectIndex == 3) {
            showOnly(audienceLayout);
        } else if (selectIndex == 4) {
            showOnly(languageLayout);
        } else if (selectIndex == 5) {
            showOnly(reporterLayout);
        } else if (selectIndex == 6) {
            showOnly(inputWayLayout);
        }

    }

    private void scrollScene() {
        sceneScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
    }

    /**
     * Rolls pending picks back to the last confirmed indexes before closing. The model is skipped
     * while its adapter is still null, that is, before the async load has succeeded.
     */
    private void onCancel(View view) {
        // 恢复已保存的选择
        if (modelAdapter != null) {
            selectModel(savedModelIndex);
        }
        // 单项切换
        selectPage(savedPageIndex);
        selectAudience(savedAudienceIndex);
        selectScene(savedSceneIndex);
        selectLanguage(savedLanguageIndex);
        // 取消
        dismiss();
    }

    /**
     * Must run after every init method, because it stores the layout references those methods look
     * up. Run earlier, the list would hold nulls and showOnly would fail on them.
     */
    private void initTabLayouts() {
        tabLayouts.add(modelLayout);
        tabLayouts.add(pageLayout);
        tabLayouts.add(sceneLayout);
        tabLayouts.add(audienceLayout);
        tabLayouts.add(languageLayout);
        tabLayouts.add(reporterLayout);
        tabLayouts.add(inputWayLayout);
    }

    /**
     * Three fixed page ranges, each pairing a display text with the key that is passed on. Only
     * the first entry gets the extra true argument, and index 0 is the default pageIndex.
     */
    private void initPages() {
        pageLayout = findViewById(R.id.m_sheep_ll);
        pageRecycler = findViewById(R.id.m_sheep_rv);

        List<ThemeSetInfo> themeList = new ArrayList<>();

        themeList.add(new ThemeSetInfo("10-15页", "standard", true));
        themeList.add(new ThemeSetInfo("15-20页", "lengthy"));
        themeList.add(new ThemeSetInfo("20-25页", "superLengthy"));

        pageAdapter = new ThemeSetInfoAdapter();
        pageAdapter.setOnItemClickListener(pageClickListener);
        // 设置数据源
        pageAdapter.setNewData(themeList);
        // 设置
        pageRecycler.setAdapter(pageAdapter);
        // 间距
        pageRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5)));
        // 管理器
        pageRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Loads the stored input-mode flag, which is false when absent, into both the switch and
     * inputFlag. Later toggles change only inputFlag; nothing is written back until onSure or
     * reset runs.
     */
    private void initInputWay() {

        inputWayLayout = findViewById(R.id.m_input_way_ll);
        inputWayButton = findViewById(R.id.m_input_way_btn);

        boolean key = (boolean) SPUtils.get("INPUT_ALL", false);
        inputFlag[0] = key;
        inputWayButton.setChecked(key);
        inputWayButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                inputFlag[0] = isChecked;
            }
        });
    }

    /**
     * Eleven audience options, with the custom entry last at index 10. That position matters
     * because the text watcher below compares the pending index with the last position.
     */
    private void initAudience() {
        audienceLayout = findViewById(R.id.m_audience_ll);
        audienceRecycler = findViewById(R.id.m_audience_rv);
        audienceEditText = findViewById(R.id.m_audience_et);
        audienceScrollView = findViewById(R.id.m_audience_sv);

        List<ThemeSetInfo> themeList = new ArrayList<>();

        themeList.add(new ThemeSetInfo("大众", "大众", true));
        themeList.add(new ThemeSetInfo("学生", "学生"));
        themeList.add(new ThemeSetInfo("同事", "同事"));
        themeList.add(new ThemeSetInfo("老板", "老板"));
        themeList.add(new ThemeSetInfo("组员", "组员"));
        themeList.add(new ThemeSetInfo("教师", "教师"));
        themeList.add(new ThemeSetInfo("面试官", "面试官"));
        themeList.add(new ThemeSetInfo("员工", "员工"));
        themeList.add(new ThemeSetInfo("投资者", "投资者"));
        themeList.add(new ThemeSetInfo("客户", "客户"));
        themeList.add(new ThemeSetInfo("自定义", "自定义"));


        audienceAdapter = new ThemeSetInfoAdapter();
        audienceAdapter.setOnItemClickListener(audienceClickListener);
        // 设置数据源
        audienceAdapter.setNewData(themeList);
        // 设置
        audienceRecycler.setAdapter(audienceAdapter);
        // 间距
        audienceRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5)));
        // 管理器
        audienceRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        audienceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text becomes the custom entry's key only while the custom entry (index 10
                // of 11) is the pending choice. Text typed while another audience is pending is
                // not copied until the next edit made with custom selected.
                if (audienceIndex == audienceAdapter.getData().size() - 1) {
                    // 最后一个
                    for (ThemeSetInfo info : audienceAdapter.getData()) {
                        if ("自定义".equals(info.getText())) {
                            info.setKey(s.toString());
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Makes the target the only visible panel; each panel is compared by reference against the
     * entries in tabLayouts.
     */
    private void showOnly(LinearLayout target) {
        for (LinearLayout ll : tabLayouts) {
            ll.setVisibility(ll == target ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Two language options, whose keys are the codes passed on through onConfirm.
     */
    private void initLanguage() {
        languageLayout = findViewById(R.id.m_language_ll);
        languageRecycler = findViewById(R.id.m_language_rv);

        List<ThemeSetInfo> themeList = new ArrayList<>();

        themeList.add(new ThemeSetInfo("中文", "zh_hans", true));
        themeList.add(new ThemeSetInfo("英文", "en"));

        languageAdapter = new ThemeSetInfoAdapter();
        languageAdapter.setOnItemClickListener(languageClickListener);
        // 设置数据源
        languageAdapter.setNewData(themeList);
        // 设置
        languageRecycler.setAdapter(languageAdapter);
        // 间距
        languageRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5)));
        // 管理器
        languageRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    /**
     * The custom input checks run before any saved index is copied, so a rejected tap leaves the
     * saved values as they were.
     */
    private void onSure(View view) {
        // With no models loaded, modelIndex has nothing to point at, so the tap is ignored and the
        // dialog stays open.
        if (modelList.isEmpty()) {
            return;
        }
        // 检查自定义受众输入
        if (audienceEditText.getText().toString().equals("")
                && audienceAdapter.getItem(audienceIndex).getText().equals("自定义")) {
            showToast("请输入自定义受众");
            return;
        }
        // 检查自定义场景输入
        if (sceneEditText.getText().toString().equals("")
                && sceneAdapter.getItem(sceneIndex).getText().equals("自定义")) {
            showToast("请输入自定义场景");
            return;
        }
        if (modelIndex != savedModelIndex) {
            savedModelIndex = modelIndex;
        }
        // The model code is stored on every confirm, even when the model index has not changed.
        SPUtils.put("ModelCode", modelList.get(modelIndex).code);
        if (pageIndex != savedPageIndex) {
            savedPageIndex = pageIndex;
        }
        if (audienceIndex != savedAudienceIndex) {
            savedAudienceIndex = audienceIndex;
        }
        if (sceneIndex != savedSceneIndex) {
            savedSceneIndex = sceneIndex;
        }
        if (languageIndex != savedLanguageIndex) {
            savedLanguageIndex = languageIndex;
        }

        // Reporter text is stored as typed, including an empty string.
        SPUtils.put("REPORTER", reporterEditText.getText().toString());

        SPUtils.put("INPUT_ALL", inputFlag[0]);

        // The items are read through the same indexes just copied into the saved fields, so the
        // listener and a later cancel refer to the same choice.
        if (onConfirmListener != null) {
            ModelInfo modelInfo = modelList.get(modelIndex);
            ThemeSetInfo pageInfo = pageAdapter.getItem(pageIndex);
            ThemeSetInfo audienceInfo = audienceAdapter.getItem(audienceIndex);
            ThemeSetInfo sceneInfo = sceneAdapter.getItem(sceneIndex);
            ThemeSetInfo languageInfo = languageAdapter.getItem(languageIndex);
            onConfirmListener.onConfirm(modelInfo, pageInfo, audienceInfo, sceneInfo, languageInfo, inputFlag[0]);
        }

        dismiss();

    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Only the model list is filled asynchronously. Until onSuccess runs, modelAdapter is null,
     * modelList is empty and the recycler has no adapter; onSure, reset and onCancel check for
     * that state.
     */
    private void initModel() {
        modelLayout = findViewById(R.id.m_model_ll);
        modelRecycler = findViewById(R.id.m_model_rv);

        ContentDataManager.getInstance().loadAiModels(new CallbackHolder.DataCallback<List<ModelInfo>>() {
            @Override
            public void onSuccess(List<ModelInfo> data) {
                // 模型适配器
                modelAdapter = new ModelAdapter();
                // 模型集合
                modelList.addAll(data);
                // 默认选中第一个
                modelList.get(0).setSelect(true);

                // 数据加载
                modelAdapter.setNewData(modelList);
                // 保存默认模型编码
                SPUtils.put("ModelCode", modelList.get(0).code);
                // 设置条目单击事件监听
                modelAdapter.setOnItemClickListener(modelClickListener);
                // 设置间距
                modelRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5)));
                // horizontal 横向
                modelRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // 设置适配器
                modelRecycler.setAdapter(modelAdapter);
            }

        });

    }

    /**
     * Twelve scene options, with the custom entry last at index 11; the text watcher below relies
     * on that position.
     */
    private void initScene() {
        sceneLayout = findViewById(R.id.m_scene_ll);
        sceneRecycler = findViewById(R.id.m_scene_rv);
        sceneEditText = findViewById(R.id.m_scene_et);
        sceneScrollView = findViewById(R.id.m_scene_sv);

        List<ThemeSetInfo> themeList = new ArrayList<>();

        themeList.add(new ThemeSetInfo("通用", "通用", true));
        themeList.add(new ThemeSetInfo("公众演讲", "公众演讲"));
        themeList.add(new ThemeSetInfo("个人介绍", "个人介绍"));
        themeList.add(new ThemeSetInfo("公告", "公告"));
        themeList.add(new ThemeSetInfo("产品介绍", "产品介绍"));
        themeList.add(new ThemeSetInfo("分析报告", "分析报告"));
        themeList.add(new ThemeSetInfo("解决方案", "解决方案"));
        themeList.add(new ThemeSetInfo("年度总结", "年度总结"));
        themeList.add(new ThemeSetInfo("会议流程", "会议流程"));
        themeList.add(new ThemeSetInfo("健康科普", "健康科普"));
        themeList.add(new ThemeSetInfo("项目计划书", "项目计划书"));
        themeList.add(new ThemeSetInfo("自定义", "自定义"));


        sceneAdapter = new ThemeSetInfoAdapter();
        sceneAdapter.setOnItemClickListener(sceneClickListener);
        // 设置数据源
        sceneAdapter.setNewData(themeList);
        // 设置
        sceneRecycler.setAdapter(sceneAdapter);
        // 间距
        sceneRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5)));
        // 管理器
        sceneRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        sceneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the audience box: the custom scene's key is rewritten only while
                // index 11, the custom scene, is pending.
                if (sceneIndex == sceneAdapter.getData().size() - 1) {
                    // 最后一个
                    for (ThemeSetInfo info : sceneAdapter.getData()) {
                        if ("自定义".equals(info.getText())) {
                            info.setKey(s.toString());
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Single-choice update for the two languages; it records the pending index and redraws the
     * whole list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void selectLanguage(int position) {
        // 记录语言
        languageIndex = position;

        languageAdapter.getItem(position).setSelect(true);

        for (int i = 0; i < languageAdapter.getData().size(); i++) {
            if (i == position) continue;
            languageAdapter.getItem(i).setSelect(false);
        }

        // 刷新语言适配器
        languageAdapter.notifyDataSetChanged();
    }

    /**
     * Besides the per-item select flags, the model adapter tracks its own selected index, and only
     * the old and new rows are redrawn. For example, moving from model 2 to model 0 notifies rows
     * 2 and 0; a previous index of -1 means no row was tracked, so only the new row is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void selectModel(int position) {
        // 单选 reset 都是false，当前选择的true

        // 记录模型
        modelIndex = position;

        modelAdapter.getItem(position).setSelect(true);

        for (int i = 0; i < modelAdapter.getData().size(); i++) {
            if (i == position) continue;
            modelAdapter.getItem(i).setSelect(false);
        }

        int previousIndex = modelAdapter.getSelectedIndex();
        modelAdapter.setSelectedIndex(position);

        if (previousIndex != -1) {
            modelAdapter.notifyItemChanged(previousIndex);
        }

        modelAdapter.notifyItemChanged(position);
    }

    private void onResetClick(View view) {
        reset();
    }

    /**
     * Uses a fixed default name when nothing is stored; restoreState repeats this load when the
     * dialog is shown again.
     */
    private void initReporter() {
        reporterLayout = findViewById(R.id.m_reporter_ll);
        reporterEditText = findViewById(R.id.m_reporter_et);
        // 加载已保存的reporter，如果没有则使用默认值
        String savedReporter = (String) SPUtils.get("REPORTER", "MindPPT");
        reporterEditText.setText(savedReporter);

        // 确保光标位置在文本末尾，便于用户继续编辑
        reporterEditText.setSelection(savedReporter.length());
    }

    /**
     * Returns every category to index 0 and clears both the pending and saved indexes, so a later
     * cancel also lands on the defaults. It then stores the defaults and reports them as if
     * confirmed. While the models are still loading, it does nothing.
     */
    private void reset() {
        if (modelList.isEmpty()) {
            return;
        }

        // 恢复初始化
        modelIndex = 0;
        savedModelIndex = 0;
        selectModel(0);
        // 保存模型编码
        SPUtils.put("ModelCode", modelList.get(0).code);

        pageIndex = 0;
        savedPageIndex = 0;
        selectPage(0);
        audienceIndex = 0;
        savedAudienceIndex = 0;
        // The box is cleared after the index is already 0, so the watcher sees a non-custom index
        // and leaves the custom key as it was.
        audienceEditText.setText("");
        selectAudience(0);
        sceneIndex = 0;
        savedSceneIndex = 0;
        sceneEditText.setText("");
        selectScene(0);
        languageIndex = 0;
        savedLanguageIndex = 0;
        selectLanguage(0);

        // Only the stored preferences are reset here; the reporter box and the switch keep their
        // current text and state until restoreState reloads them.
        SPUtils.put("REPORTER", "MindPPT");

        SPUtils.put("INPUT_ALL", false);

        if (onConfirmListener != null) {
            ModelInfo modelInfo = modelList.get(modelIndex);
            ThemeSetInfo pageInfo = pageAdapter.getItem(pageIndex);
            ThemeSetInfo audienceInfo = audienceAdapter.getItem(audienceIndex);
            ThemeSetInfo sceneInfo = sceneAdapter.getItem(sceneIndex);
            ThemeSetInfo languageInfo = languageAdapter.getItem(languageIndex);
            // The input flag is reported as false, matching the stored default, rather than the
            // value of inputFlag[0].
            onConfirmListener.onConfirm(modelInfo, pageInfo, audienceInfo, sceneInfo, languageInfo, false);
        }
        // 关闭
        dismiss();
    }

    /**
     * Mirrors selectScene for the audience list, where the custom entry is at position 10.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void selectAudience(int position) {
        // 记录受众
        audienceIndex = position;

        ThemeSetInfo item = audienceAdapter.getItem(position);

        if (audienceAdapter.getItem(position).getText().equals("自定义")) {
            audienceEditText.setVisibility(View.VISIBLE);
            audienceScrollView.post(() -> {
                this.scrollAudience();
            });
        } else {
            audienceEditText.setVisibility(View.GONE);
        }

        item.setSelect(true);

        for (int i = 0; i < audienceAdapter.getData().size(); i++) {
            // 排除选中的条目
            if (i == position) continue;
            // 切换选中状态
            audienceAdapter.getItem(i).setSelect(false);
        }

        // 刷新受众适配器
        audienceAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads the reporter text and input flag from preferences into the views. Those views are
     * looked up in onCreate, which the platform runs on the first show(), so this must be called
     * only after the dialog has been shown at least once.
     */
    public void restoreState() {

        // 加载已保存的reporter，如果没有则使用默认值
        String savedReporter = (String) SPUtils.get("REPORTER", "MindPPT");
        reporterEditText.setText(savedReporter);

        // 确保光标位置在文本末尾，便于用户继续编辑
        reporterEditText.setSelection(savedReporter.length());

        boolean key = (boolean) SPUtils.get("INPUT_ALL", false);
        inputFlag[0] = key;
        inputWayButton.setChecked(key);

    }

    /**
     * Each click listener only forwards the tapped position to the select method of its category.
     */
    OnItemClickListener modelClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectModel(position);
        }
    };

    OnItemClickListener pageClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectPage(position);
        }
    };

    OnItemClickListener audienceClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectAudience(position);
        }
    };

    OnItemClickListener sceneClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectScene(position);
        }
    };

    OnItemClickListener languageClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectLanguage(position);
        }
    };

    /**
     * Stretches the window to full width and anchors it to the bottom. The init calls fill the
     * category panels before initTabLayouts collects them, and the three buttons are wired last.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_home_set_up);

        Window dialogWindow = getWindow();

        if (dialogWindow != null) {
            //设置窗口宽度为充满全屏
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置窗口显示的动画效果
            dialogWindow.setWindowAnimations(R.style.DialogStyle);
            //设置窗口位置
            dialogWindow.setGravity(Gravity.BOTTOM);
        }


        // 模型
        initModel();
        // 页数
        initPages();
        // 受众
        initAudience();
        // 场景
        initScene();
        // 语言
        initLanguage();
        // 汇报人
        initReporter();

        initInputWay();

        initTabLayouts();

        findViewById(R.id.m_sure_tv).setOnClickListener(this::onSure);

        findViewById(R.id.m_reset_tv).setOnClickListener(this::onResetClick);

        findViewById(R.id.m_cancel_iv).setOnClickListener(this::onCancel);

    }
}

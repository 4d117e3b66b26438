/*
 * A fragment where the user enters a presentation topic, either typed or taken from a grid of
 * example topics, adjusts generation settings in a dialog, and then opens the outline screen. The
 * four settings fields and the input-all flag start at defaults, and the dialog's confirm callback
 * overwrites them through saveSelection. Submitting reads those fields at the moment of the tap.
 * Bus registration happens in initView and is undone in onDestroy, so refresh events reach the
 * fragment only between those two calls.
 */
package com.welnotro.mind.aiui.fragment.ppttypefragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.welnotro.mind.aiui.activity.main.PPTOutlineStreamActivity;
import com.welnotro.mind.aiui.adapter.rv.CreaterExamplesAdapter;
import com.welnotro.mind.aiui.dialog.HomeSetupDialog;
import com.welnotro.mind.aiui.fragment.BaseViewBindingFragment;
import com.welnotro.mind.manager.ContentDataManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.network.bean.ModelInfo;
import com.welnotro.mind.network.bean.TextBean;
import com.welnotro.mind.network.bean.ThemeSetInfo;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.binding.FragmentTopicPptBinding;

import logging.LogUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class PptTypeFragment extends BaseViewBindingFragment<FragmentTopicPptBinding> {
    /**
     * Replaced in initTemplateList by the manager's report topics, and that same list is handed to
     * the adapter.
     */
    private List<TextBean> textBeans = new ArrayList<>();
    CreaterExamplesAdapter examplesAdapter;//示例adapter
    /**
     * Built on the first settings click and reused by this fragment. Not static: a dialog kept
     * from an earlier fragment belongs to its destroyed activity and saves into that fragment.
     */
    public HomeSetupDialog homeSetupDialog;//生成设置弹窗
    /**
     * Each pair holds display text and a value, and only the value is sent on submit. These
     * defaults are used until the settings dialog is confirmed.
     */
    private ThemeSetInfo sheet = new ThemeSetInfo("中长页数15-20页", "lengthy");//页数
    private ThemeSetInfo audienceInfo = new ThemeSetInfo("大众", "大众");//对象
    private ThemeSetInfo sceneInfo = new ThemeSetInfo("通用", "通用");//场景
    private ThemeSetInfo languageInfo = new ThemeSetInfo("中文", "zh_hans");//语言
    /**
     * Stays false until a dialog confirm passes a different value.
     */
    private boolean inputAllFlag = false;

    // ================== 生命周期 ==================

    @Override
    protected void initView() {
        // 初始化各种配置
        RxBus.get().register(this);
        initTemplateList();
        initClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops holding this fragment and
        // delivering events to it after destruction.
        RxBus.get().unregister(this);
    }

    // ================== 数据加载 ==================

    private void initTemplateList() {
        textBeans = ContentDataManager.getInstance().getReportTopics(requireActivity());
        examplesAdapter = new CreaterExamplesAdapter();

        examplesAdapter.setNewData(textBeans);
        examplesAdapter.setOnItemClickListener(this::onItemClick);
        // With horizontal orientation the span count of 2 means two rows that scroll sideways, so
        // six topics form three columns of two.
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2,
                RecyclerView.HORIZONTAL, false));
        getBinding().recyclerView.setAdapter(examplesAdapter);
    }

    // ================== 事件监听 ==================

    private void initClickListeners() {
        getBinding().modelView.setOnClickListener(this::onModelClick);
        getBinding().submitIcon.setOnClickListener(this::onSubmitClick);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        TextBean item = examplesAdapter.getItem(position);
        LogUtils.log(item.title);
        // Choosing an example only fills the input box. Nothing is submitted until the submit icon
        // is tapped.
        getBinding().searchInput.setText(item.title);
    }

    private void onModelClick(View v) {
        showModelDialog();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void createModelDialog() {
        homeSetupDialog = new HomeSetupDialog(requireActivity());
        homeSetupDialog.setOnConfirmListener((item, sheetInfo, audience, scene, language, isInputAll) -> {
            saveSelection(item, sheetInfo, audience, scene, language, isInputAll);
        });
    }

    // ================== Dialog管理 ==================

    private void showModelDialog() {
        // The dialog is built lazily on the first click, and later clicks reuse the same instance
        // and its confirm listener.
        if (homeSetupDialog == null) {
            createModelDialog();
        }
        homeSetupDialog.show();
        // Called on every open, after show.
        homeSetupDialog.restoreState();
    }

    // ================== 数据更新 ==================

    private void onSubmitClick(View v) {
        submitTheme();
    }

    private void saveSelection(ModelInfo item,
                               ThemeSetInfo sheetInfo,
                               ThemeSetInfo audience,
                               ThemeSetInfo scene,
                               ThemeSetInfo language,
                               boolean isInputAll) {
        // The selections live only in these fields, so they last as long as this fragment
        // instance.
        sheet = sheetInfo;
        audienceInfo = audience;
        sceneInfo = scene;
        languageInfo = language;
        inputAllFlag = isInputAll;
    }

    // ================== 提交主题 ==================

    private void submitTheme() {
        // Login is checked before the input is read. A logged-out user is sent to login and
        // nothing else happens.
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(requireActivity());
            return;
        }

        // requireNonNull throws if the field's text is null. Trimming turns input made only of
        // spaces into an empty string, which the next check rejects.
        String input = Objects.requireNonNull(getBinding().searchInput.getText()).toString().trim();
        if (StringUtil.isEmpty(input)) {
            showToast("请输入主题！");
            return;
        }
        // The length counts characters after trimming, so a 50-character topic passes and a
        // 51-character one gets the toast.
        if (input.length() > 50) {
            showToast("请输入50字以内的主题！");
            return;
        }
        startOutlineActivity(input);
    }

    private void startOutlineActivity(String mainIdea) {
        Intent intent = new Intent();
        intent.putExtra("MainIdea", mainIdea);
        intent.putExtra("Sheet", sheet.getSheet());
        intent.putExtra("Language", languageInfo.getLanguage());
        intent.putExtra("Audience", audienceInfo.getAudience());
        intent.putExtra("Scene", sceneInfo.getScene());
        // Uses the stored REPORTER string, falling back to "MindPPT" when none is saved.
        intent.putExtra("REPORTER", (String) SPUtils.get("REPORTER", "MindPPT"));
        intent.putExtra("isInputAll", inputAllFlag);
        intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
        startActivity(intent);
    }

    /**
     * Receives events posted under the "refresh" tag on the main thread, and only while the
     * fragment is registered.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEventData refresh) {
        String type = refresh.type;
        if (!"refresh_the_collection".equals(type)) {
            "isShow".equals(type);
        }
    }

    private void postHomeIndex(int type) {
        // Posted on the same "refresh" tag, so this fragment's own onRefresh also receives it
        // while registered.
        BusEventData event = new BusEventData("HOME_INDEX");
        event.selectedIndex = type;
        RxBus.get().post("refresh", event);
    }
}

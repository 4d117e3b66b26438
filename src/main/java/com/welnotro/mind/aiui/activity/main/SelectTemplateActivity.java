/*
 * Fetches the PPT template categories with request "1069" and turns them into pager tabs: a
 * recently-used tab, an all tab, then one tab per category. A child fragment posts the user's pick
 * as an RxBus "refresh" event, which onRefresh stores in selectedTemplate. The confirm button then
 * does one of two things. If no content text came in, it opens PPTPreviewActivity with the outline
 * extras. Otherwise it sends request "1078" to create a task and opens MyWorkActivity. initView
 * must read the intent extras before loadTemplates, because every fragment is built from
 * outlineId, language and content.
 */
package com.welnotro.mind.aiui.activity.main;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.huaweicloud.sdk.core.utils.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.adapter.BaseIndicatorAdapter;
import com.welnotro.mind.aiui.adapter.FragmentListPagerAdapter;
import com.welnotro.mind.aiui.adapter.TempSubIndicatorAdapter;
import com.welnotro.mind.aiui.fragment.PptTemplateFragment;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.BaseNetListBean;
import com.welnotro.mind.network.bean.ListPptTemplateItemBean;
import com.welnotro.mind.network.bean.TemplateCategoryBean;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.Utils;
import com.welnotro.mind.widget.MyCommonNavigator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.welnotro.mind.network.ApiCallback;
import binding.ActivitySelectTemplateBinding;
import logging.LogUtils;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class SelectTemplateActivity extends BaseVBActivity<ActivitySelectTemplateBinding> {

    /**
     * Filled from intent extras in initView; any extra that is absent leaves its field null.
     */
    private String outlineId, mainIdea, language, content, tiradeType, reporter, sheet, audience, scene;
    /**
     * Index of the tab shown first. Tab 0 is the recently-used tab and tab 1 is the all tab, so 1
     * opens on all and 2 opens on the first category tab.
     */
    private int mode = 1;
    /**
     * Category records from the "1069" response. Record i becomes tab i + 2, after the two fixed
     * tabs.
     */
    private List<TemplateCategoryBean.Data.Record>
            templates = new ArrayList<>();

    /**
     * titles and fragments are parallel lists: the indicator reads titles and the pager reads
     * fragments, so both must be appended in the same order. They are only appended, so a second
     * successful load would repeat every tab.
     */
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    FragmentListPagerAdapter pagerAdapter; // 专用于 Fragment 的适配器
    /**
     * Set only by onRefresh; while it stays null, confirming shows a toast instead of leaving the
     * screen.
     */
    ListPptTemplateItemBean selectedTemplate = null;
    private boolean keyFlag = false;

    private void setupClickListeners() {
        getBinding().confirmButton.setOnClickListener(v -> confirmSelection());
    }

    /**
     * Takes the preview path when content is empty, otherwise creates a task. On both paths it
     * saves the template through Utils.saveUsedTemp and finishes at once, without waiting for the
     * task request to answer.
     */
    private void confirmSelection() {
        Intent intent = new Intent(this, PPTPreviewActivity.class);
        if (selectedTemplate != null) {
            if (StringUtils.isEmpty(content)) {
                intent.putExtra("MainIdea", mainIdea);
                intent.putExtra("TemplateId", selectedTemplate.getId());
                intent.putExtra("TemplateCover", selectedTemplate.getCover());
                intent.putExtra("OutlineId", outlineId);
                intent.putExtra("Language", language);
                intent.putExtra("CONTENT", content);
                intent.putExtra("REPORTER", reporter);
                intent.putExtra("Sheet", sheet);
                intent.putExtra("Audience", audience);
                intent.putExtra("Scene", scene);
                intent.putExtra("RemarkStage", "0");
                startActivity(intent);
                // RESULT_OK is set only on the preview path; the task path sets no result.
                setResult(RESULT_OK);

            } else {
                createTask(selectedTemplate);
            }
            Utils.saveUsedTemp(selectedTemplate);
            finish();
        } else {
            showToast("请选择模板");
        }
    }

    private void loadTemplates() {
        // Stored list of used templates, read before the request; the default "[]" gives an empty
        // list when nothing has been saved.
        List<ListPptTemplateItemBean> templateList = GsonUtils.jsonToList((String)
                SPUtils.get("USED_TEMP_LIST", "[]"), ListPptTemplateItemBean.class);
        // Category request "1069" sent with an empty JSON object as its body.
        ApiRequester.requestAippt(this, "1069", GsonUtils.beanToJson(new HashMap<>()), 0, new ApiCallback.Listener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.log(result);
                TemplateCategoryBean netBean = GsonUtils.jsonToBean(result, TemplateCategoryBean.class);
                // Expects getData() to be non-null; the parsed result is used without a null
                // check.
                templates = netBean.getData().getRecord();
                titles.add("最近使用");
                // The last argument chooses the fragment's filter: -1 for the recently-used tab, 0
                // for the all tab, and the category code for each later tab.
                fragments.add(PptTemplateFragment.newInstance(outlineId, language, content, 0, -1));
                titles.add("全部");
                fragments.add(PptTemplateFragment.newInstance(outlineId, language, content, 0, 0));
                for (TemplateCategoryBean.Data.Record r : templates) {
                    titles.add(r.getName());
                    fragments.add(PptTemplateFragment.newInstance(outlineId, language, content, 0, r.getCode()));
                }
                LogUtils.log("mFragments" + fragments.size());
                pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), 1);
                pagerAdapter.setFragments(fragments);
                getBinding().viewPager.setAdapter(pagerAdapter);
                // A limit equal to the tab count keeps every fragment alive while swiping, so a
                // tab does not reload when the user comes back to it.
                getBinding().viewPager.setOffscreenPageLimit(fragments.size());

                if(!templateList.isEmpty())
                    getBinding().viewPager.setCurrentItem(mode);
                else
                    getBinding().viewPager.setCurrentItem(mode);

                MyCommonNavigator navigator = new MyCommonNavigator(SelectTemplateActivity.this);
                navigator.setSkimOver(true);
                BaseIndicatorAdapter adapter = new TempSubIndicatorAdapter();
                adapter.setViewPager(getBinding().viewPager);
                adapter.setTitles(titles);
                navigator.setAdapter(adapter);
                getBinding().magicIndicator.setNavigator(navigator);
                // Marks the indicator's start tab before binding, so the highlight matches the
                // page set above.
                if(!templateList.isEmpty())
                    getBinding().magicIndicator.onPageSelected(mode);
                else
                    getBinding().magicIndicator.onPageSelected(mode);
                // Binding forwards pager scroll and selection to the indicator from now on.
                ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
            }

            // On an error or failure only a toast is shown, and the pager gets no adapter.
            @Override
            public void onError(String code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Sends request "1078" with the current text and the chosen template id. The reporter comes
     * from SPUtils, defaulting to "MindPPT", not from the reporter extra.
     */
    private void createTask(ListPptTemplateItemBean template) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("language", language);
        params.put("content", content);
        params.put("reporter", (String) SPUtils.get("REPORTER", "MindPPT"));
        params.put("tiradeType", tiradeType);
        params.put("templateId", template.getId());
        ApiRequester.requestAippt(this, "1078", GsonUtils.beanToJson(params), 0, new ApiCallback.Listener() {
            @Override
            public void onSensitiveWords(String code, List<String> badWords) {
                toggleLoading();
                // get(0) throws on an empty or null list; the catch then falls back to a generic
                // toast.
                try {
                    LogUtils.log(badWords.get(0));
                    showToast(String.format("请检查敏感词[%s]", badWords.get(0)));
                } catch (Exception e) {
                    showToast("请检查敏感词");
                }
            }

            @Override
            public void onFailure(String error) {
                showToast(error);
                toggleLoading();
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.log(GsonUtils.beanToJson(result));
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> netBean = GsonUtils.buildGson().fromJson(result, type);
                // Only code 200 counts as success; any other code shows the server message, and a
                // null parse result shows nothing.
                if (netBean != null && netBean.getCode() == 200) {
                    Intent intent = new Intent();
                    intent.setClass(SelectTemplateActivity.this, MyWorkActivity.class);
                    startActivity(intent);
                    showToast("任务创建成功，请稍后刷新列表");
                } else if (netBean != null) {
                    showToast(netBean.getMessage());
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Registered before loading, so a selection event from a fragment reaches onRefresh;
        // onDestroy unregisters it.
        RxBus.get().register(this);
        initTitleBarLight(getBinding().titleBar.backButton);
        setTitle("选择模板");
        outlineId = getIntent().getStringExtra("OutlineId");
        mainIdea = getIntent().getStringExtra("MainIdea");
        language = getIntent().getStringExtra("Language");
        content = getIntent().getStringExtra("CONTENT");
        tiradeType = getIntent().getStringExtra("TiradeType");
        reporter = getIntent().getStringExtra("REPORTER");
        sheet = getIntent().getStringExtra("Sheet");
        audience = getIntent().getStringExtra("Audience");
        scene = getIntent().getStringExtra("Scene");
        keyFlag = getIntent().getBooleanExtra("key", false);
        // The boolean extra "key" switches the start tab from the all tab (1) to the first
        // category tab (2).
        if (keyFlag) {
            mode = 2;
        } else
            mode = 1;
        // Called before the asynchronous load starts.
        toggleLoading();
        loadTemplates();
        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives "refresh" events on the main thread. Only the type "refresh_template" changes the
     * selection, and each such event replaces the earlier pick.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEventData refresh) {
        if (refresh.type.equals("refresh_template"))
            selectedTemplate = refresh.getTemplate();
    }
}

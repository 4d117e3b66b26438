/*
 * Lets the user pick a replacement presentation template and hands the choice back to the activity
 * that launched this one. initView first reads the outline and task extras from the launching
 * Intent. loadTemplates then fetches the template categories and builds one PptTemplateFragment
 * page per category, placed behind a recent-use page and an all-templates page, and wires a
 * ViewPager to a MagicIndicator. The current choice reaches selectedTemplate through the RxBus
 * "refresh" tag. Confirming copies that choice, together with the original extras, into the result
 * Intent. The RxBus registration made in initView is undone in onDestroy.
 */
package com.welnotro.mind.aiui.activity.main;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.adapter.BaseIndicatorAdapter;
import com.welnotro.mind.aiui.adapter.TempSubIndicatorAdapter;
import com.welnotro.mind.aiui.adapter.FragmentListPagerAdapter;
import com.welnotro.mind.aiui.fragment.PptTemplateFragment;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.ListPptTemplateItemBean;
import com.welnotro.mind.network.bean.TemplateCategoryBean;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.Utils;
import com.welnotro.mind.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.welnotro.mind.network.ApiCallback;
import app.ui.binding.ActivityReplaceTemplateBinding;
import logging.LogUtils;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ReplaceTemplateActivity extends BaseVBActivity<ActivityReplaceTemplateBinding> {
    private String outlineId;

    FragmentListPagerAdapter pagerAdapter;

    private String mainIdea;
    private String remarkStage;
    private String taskId;
    private String traceId;

    /**
     * Starts empty and is replaced wholesale by the server's category list once the request
     * succeeds.
     */
    private List<TemplateCategoryBean.Data.Record> categoryRecords = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until an event of type refresh_template arrives; while it is null,
     * confirmSelection refuses to close the screen.
     */
    ListPptTemplateItemBean selectedTemplate = null;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Passes the received extras back unchanged so the caller can match the result to its own
     * request; setResult must run before finish for RESULT_OK and the Intent to reach the caller.
     */
    private void confirmSelection() {
        if (selectedTemplate != null) {
            Intent intent = new Intent();
            intent.putExtra("MainIdea", mainIdea);
            intent.putExtra("TemplateId", selectedTemplate.getId());
            intent.putExtra("TemplateCover", selectedTemplate.getCover());
            intent.putExtra("TemplateName", selectedTemplate.getFileName());
            intent.putExtra("OutlineId", outlineId);
            intent.putExtra("RemarkStage", remarkStage);
            intent.putExtra("TaskId", taskId);
            intent.putExtra("TraceId", traceId);
            setResult(RESULT_OK, intent);

            Utils.saveUsedTemp(selectedTemplate);
            finish();
        } else {
            // Only a toast is shown; the activity stays open so the user can still choose.
            showToast("请选择模板");
        }
    }

    private void loadTemplates() {
        // The stored value defaults to "[]", so parsing yields an empty list when nothing was
        // saved; the list is only consulted for the starting page below.
        String temps = (String) SPUtils.get("USED_TEMP_LIST", "[]");

        List<ListPptTemplateItemBean> usedTemplates = GsonUtils.jsonToList(temps, ListPptTemplateItemBean.class);
        Map<String, Object> map = new HashMap<>();
        // Sends request code "1069" with an empty JSON object as its body; the callbacks run
        // later, so no pages or tabs exist until onSuccess has run.
        ApiRequester.requestAippt(this, "1069", GsonUtils.beanToJson(map), 0, new ApiCallback.Listener() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);

            }


            @Override
            public void onError(String errorCode, String errorMsg) {
                showToast(errorMsg);

            }

            @Override
            public void onSuccess(String result) {
                LogUtils.log(result);
                TemplateCategoryBean templateCategoryBean = GsonUtils.jsonToBean(result, TemplateCategoryBean.class);
                // tabTitles and fragments are appended in lockstep and must stay parallel: index 0
                // is the recent-use page (last argument -1), index 1 is the all-templates page
                // (0), and then each category follows with its code. For example, three categories
                // give five pages.
                categoryRecords = templateCategoryBean.getData().getRecord();
                tabTitles.add("最近使用");
                fragments.add(PptTemplateFragment.newInstance(outlineId, null, null, 0, -1));
                tabTitles.add("全部");
                fragments.add(PptTemplateFragment.newInstance(outlineId, null, null, 0, 0));
                for (TemplateCategoryBean.Data.Record record : categoryRecords) {
                    tabTitles.add(record.getName());
                    // 使用 TemplateListFragment
                    fragments.add(PptTemplateFragment.newInstance(outlineId, null, null, 0, record.getCode()));
                }

                LogUtils.log("mFragments" + fragments.size());
                pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                pagerAdapter.setFragments(fragments);

                getBinding().viewPager.setAdapter(pagerAdapter);
                // A limit equal to the page count keeps every page alive, so swiping back does not
                // rebuild a page or lose its state.
                getBinding().viewPager.setOffscreenPageLimit(fragments.size());
                if (!usedTemplates.isEmpty()) {
                    // Page 1 is the "全部" tab; both branches currently open on it.
                    getBinding().viewPager.setCurrentItem(1);
                } else {
                    getBinding().viewPager.setCurrentItem(1);
                }
                //初始化 MagicIndicator 指示器
                MyCommonNavigator commonNavigator = new MyCommonNavigator(ReplaceTemplateActivity.this);
                commonNavigator.setSkimOver(true);

                BaseIndicatorAdapter templateIndicatorAdapter = new TempSubIndicatorAdapter();
                // The indicator adapter is given the same ViewPager and title list, so tab index i
                // corresponds to fragment index i.
                templateIndicatorAdapter.setViewPager(getBinding().viewPager);
                templateIndicatorAdapter.setTitles(tabTitles);

                commonNavigator.setAdapter(templateIndicatorAdapter);
                getBinding().magicIndicator.setNavigator(commonNavigator);

                if (!usedTemplates.isEmpty()) {
                    // Highlights the same tab the ViewPager was set to, so the indicator and the
                    // pages agree before any swipe.
                    getBinding().magicIndicator.onPageSelected(1);
                } else {
                    getBinding().magicIndicator.onPageSelected(1);
                }
                // Binding comes last so that later page changes move the indicator, while the
                // initial position set above is kept.
                ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);


            }
        });
    }

    private void onConfirmClick(View view) {
        confirmSelection();
    }

    private void setupClickListeners() {
        getBinding().submitText.setOnClickListener(this::onConfirmClick);
        getBinding().backButton.setOnClickListener(this::onBackClick);

    }

    @Override
    protected void initView() {
        // Registration is required for onRefresh to receive events; it is paired with the
        // unregister call in onDestroy.
        RxBus.get().register(this);
        initTitleBarLight(getBinding().includeTitle.titleBar);
        outlineId = getIntent().getStringExtra("OutlineId");
        mainIdea = getIntent().getStringExtra("MainIdea");
        remarkStage = getIntent().getStringExtra("RemarkStage");
        taskId = getIntent().getStringExtra("TaskId");
        traceId = getIntent().getStringExtra("TraceId");

        setTitle("更换模板");
        initIndicator();
        loadTemplates();
        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * 更新模板
     *
     * @param refresh 刷新事件
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEventData refresh) {
        // Events posted to the "refresh" tag with any other type are ignored and leave the current
        // selection unchanged.
        if (refresh.type.equals("refresh_template")) {
            selectedTemplate = refresh.getTemplate();
        }
    }
}

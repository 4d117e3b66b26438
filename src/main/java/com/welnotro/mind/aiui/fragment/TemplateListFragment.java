/*
 * Shows template categories as a four-column grid of tabs above a pager with one
 * PptTemplateFragment per category. When the base class reports the view ready, initView registers
 * with RxBus and loadTemplates requests the category list. On success the callback rebuilds titles
 * and fragments in step, with an all-templates entry first, so tab index i matches page i. Page
 * swipes and tab clicks then keep both selections in sync, while failures only show a toast.
 */
package com.welnotro.mind.aiui.fragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.aiui.adapter.FragmentListPagerAdapter;
import com.welnotro.mind.aiui.adapter.rv.TempTypeAdapter;
import com.welnotro.mind.network.bean.TemplateCategoryBean;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callback.RequestCallback;
import databinding.FragmentBeCommonTemplateBinding;
import logging.LogUtils;

public class TemplateListFragment extends BaseViewBindingFragment<FragmentBeCommonTemplateBinding> {
    private TempTypeAdapter categoryAdapter; // 分类模板适配器
    private List<TemplateCategoryBean.Data.Record> records = new ArrayList<>(); // 模板分类列表
    /**
     * Index i labels page i in fragments; both lists are refilled together in onSuccess.
     */
    private List<String> titles = new ArrayList<>(); // 标题列表
    //fragment页面集合
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    //Fragment分页适配器
    FragmentListPagerAdapter pagerAdapter;

    private void loadTemplates() {
        HashMap<String, Object> params = new HashMap<>();
        // The request carries an empty parameter map serialized to JSON; nothing on screen changes
        // until a callback arrives.
        ApiRequester.requestAippt(
                requireContext(),
                "1069", GsonUtils.beanToJson(params), 0, new RequestCallback() {


                    @Override
                    public void onSuccess(String response) {
                        // The response can come back after the fragment has left its activity;
                        // without this return, requireContext and getChildFragmentManager below
                        // would throw.
                        if (isDetached() || getActivity() == null) {
                            return;
                        }
                        // 处理成功响应
                        LogUtils.d(response);
                        TemplateCategoryBean templateCategoryBean = GsonUtils.jsonToBean(response, TemplateCategoryBean.class);
                        records = templateCategoryBean.getData().getRecord();
                        // A recreated view loads again, so the lists start over.
                        titles.clear();
                        fragments.clear();
                        // Index 0 is the all-templates tab, paired with the page built with
                        // category code 0 just below.
                        titles.add("全部模版");
                        categoryAdapter = new TempTypeAdapter();
                        categoryAdapter.setNewData(titles);
                        getBinding().rvCategory.setLayoutManager(new GridLayoutManager(requireContext(), 4));
                        getBinding().rvCategory.setAdapter(categoryAdapter);
                        fragments.add(PptTemplateFragment.newInstance(null, null, null, 0, 0));
                        for (TemplateCategoryBean.Data.Record category : records) {
                            titles.add(category.getName());
                            // Each record adds one title and one page in the same pass, so three
                            // records give four tabs and four pages.
                            fragments.add(PptTemplateFragment.newInstance(null, null, null, 0, category.getCode()));
                        }
                        LogUtils.d("mFragments" + fragments.size());
                        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), 1);
                        pagerAdapter.setFragments(fragments);
                        getBinding().viewPager.setAdapter(pagerAdapter);
                        // A limit equal to the page count keeps every page alive once created, so
                        // swiping back does not recreate it.
                        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
                        getBinding().viewPager.setCurrentItem(0);
                        getBinding().viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                getBinding().rvCategory.smoothScrollToPosition(position);// 滚动到选中的tab
                                categoryAdapter.setSelectedIndex(position);// 选中item
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                        // Clicks drive the pager the other way; setCurrentItem also fires
                        // onPageSelected above, which applies the same index again.
                        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                            getBinding().viewPager.setCurrentItem(position);// 选中tab页面
                            categoryAdapter.setSelectedIndex(position);// 选中item
                        });
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // Failures and errors only toast the message, leaving any earlier tabs and
                        // pages in place.
                        showToast(errorMessage);
                    }
                    @Override
                    public void onError(String throwable) {
                        showToast(throwable);
                    }
                });
    }

    private void initData() {
        loadTemplates();
    }

    @Override
    protected void initView() {
        // Registration happens when the view is ready, before the request, and is released in
        // onDestroy.
        RxBus.get().register(this);
        initData();
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}

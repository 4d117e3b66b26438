/*
 * Shows a tutorial screen where a horizontal category strip and a swipeable pager of list pages
 * stay in step. When the view is set up, the fragment registers with RxBus, requests the category
 * list from the API and makes the search button open the search activity. On a successful
 * response, the callback builds an "all" page with type id 0, then one page for each returned
 * category using that category's type id, and connects the pager. Swiping the pager scrolls and
 * highlights the matching strip item, and tapping a strip item switches the page. The failure and
 * error callbacks do nothing.
 */
package com.welnotro.mind.aiui.fragment;

import com.welnotro.mind.network.ApiCallback;
import logging.LogUtils;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.aiui.activity.main.TutorSearchActivity;
import com.welnotro.mind.aiui.adapter.FragmentListPagerAdapter;
import com.welnotro.mind.aiui.adapter.rv.TempTypeAdapter;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.TutorCategoryBean;
import com.welnotro.mind.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.binding.FragmentTutorialBinding;

public class TutorMainFragment extends BaseViewBindingFragment<FragmentTutorialBinding> {

    private TempTypeAdapter categoryAdapter;
    /**
     * Replaced by the parsed response data; its order fixes the order of pages 1 to n.
     */
    private List<TutorCategoryBean.Data> categories = new ArrayList<>();
    /**
     * Labels shown in the strip, where index 0 is the "all" entry, so label i always names page i.
     */
    private List<String> categoryNames = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    FragmentListPagerAdapter pagerAdapter;

    private void loadData() {
        //获取分类列表
        loadCategories();
    }

    private void onSearchClick(View view) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), TutorSearchActivity.class);
        startActivity(intent);
    }

    private void loadCategories() {
        Map<String, Object> hashMap = new HashMap<>();
        // Sends an empty JSON object with request code "1178"; all strip and pager setup waits for
        // onSuccess, so nothing is shown before a response arrives.
        ApiRequester.requestApi(requireContext(), "1178", GsonUtils.beanToJson(hashMap), 0, new ApiCallback.Listener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.log(result);
                TutorCategoryBean tutorCategoryBean = GsonUtils.jsonToBean(result, TutorCategoryBean.class);
                categories = tutorCategoryBean.getData();
                // The "all" label goes first to keep the strip and pager indexes aligned; with two
                // categories A and B returned, the names become [all, A, B] and the pages use type
                // ids [0, idA, idB].
                categoryNames.add("全部");
                categoryAdapter = new TempTypeAdapter();
                categoryAdapter.setNewData(categoryNames);
                getBinding().categoryList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
                getBinding().categoryList.setAdapter(categoryAdapter);
                // the first page lists all categories
                fragments.add(TutorListFragment.newInstance(null, null, null, 0, 0));
                for (TutorCategoryBean.Data data : categories) {
                    categoryNames.add(data.getName());
                    fragments.add(TutorListFragment.newInstance(null, null, null, 0, data.getTypeid()));
                }
                LogUtils.log("mFragments" + fragments.size());
                pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                pagerAdapter.setFragments(fragments);
                getBinding().viewPager.setAdapter(pagerAdapter);
                // The limit equals the page count, so every category page stays alive when it is
                // off screen.
                getBinding().viewPager.setOffscreenPageLimit(fragments.size());
                getBinding().viewPager.setCurrentItem(0);
                getBinding().viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the strip in step when the user swipes instead of tapping.
                        getBinding().categoryList.smoothScrollToPosition(position);
                        categoryAdapter.setSelectedIndex(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                categoryAdapter.setOnItemClickListener(this::onCategoryClick);
            }

            private void onCategoryClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped strip position is used directly as the page index, which relies on
                // the aligned order built in onSuccess.
                getBinding().viewPager.setCurrentItem(position);
                categoryAdapter.setSelectedIndex(position);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy so the bus does not keep this fragment
        // registered after it is destroyed.
        RxBus.get().register(this);
        loadData();
        getBinding().searchButton.setOnClickListener(this::onSearchClick);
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

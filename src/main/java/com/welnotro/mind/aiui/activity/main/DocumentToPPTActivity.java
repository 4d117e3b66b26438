/*
 * Hosts two fragments in a swipeable pager with a tab strip, and keeps the two in step both ways:
 * tapping a tab moves the pager, and a page change moves the tab. initView registers with the
 * event bus, styles the title bar, sets the tab titles, then builds the pager and wires the back
 * button. onDestroy undoes the bus registration. Tabs and pages are matched only by index, so the
 * order of tabTitles must follow the order in which setupPager adds fragments.
 */
package com.welnotro.mind.aiui.activity.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.adapter.FragmentListPagerAdapter;
import com.welnotro.mind.aiui.fragment.FileUploadFragment;
import com.welnotro.mind.aiui.fragment.PptOutlineFragment;

import java.util.ArrayList;

import app.ui.binding.ActivityDocumentToPptBinding;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class DocumentToPPTActivity extends BaseVBActivity<ActivityDocumentToPptBinding> {

    /**
     * Index 0 pairs with PptOutlineFragment and index 1 with FileUploadFragment, following the add
     * order in setupPager.
     */
    String[] tabTitles = {"原文结构", "总结生成"};
    FragmentListPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy so the bus drops this activity when it goes
        // away.
        RxBus.get().register(this);
        setupImmersionBar(getBinding().titleLayout, true, false);
        getBinding().tabLayout.setTabData(tabTitles);
        getBinding().tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                getBinding().viewPager.setCurrentItem(position);
            }

            // Swiping syncs the tab back through onPageSelected.
            @Override
            public void onTabReselect(int position) {

            }
        });

        setupPager();
        bindClickListeners();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void bindClickListeners() {
        getBinding().backIv.setOnClickListener(this::onBackClicked);
    }

    private void setupPager() {
        // The add order fixes each page's index. A second call to setupPager would append two more
        // fragments to the same list.
        fragments.add(new PptOutlineFragment());
        fragments.add(new FileUploadFragment());

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // The limit equals the fragment count (2), so with two pages neither one is torn down when
        // it scrolls off screen.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                getBinding().tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on page 0 to match the first tab.
        getBinding().viewPager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}

/*
 * Shows two outline-input pages in a swipeable pager with a tab strip above it, and keeps the tab
 * and page selection in sync in both directions. The first page receives the "key" extra from the
 * launching intent. The toolbar and bottom bar are hidden while the soft keyboard is open. The
 * activity registers with RxBus in initView and unregisters in onDestroy.
 */
package com.welnotro.mind.aiui.activity.main;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.adapter.FragmentListPagerAdapter;
import com.welnotro.mind.aiui.fragment.PptOutlineInputFragment;
import com.welnotro.mind.aiui.fragment.MarkdownOutlineInputFragment;

import java.util.ArrayList;

import app.ui.binding.ActivityOutlineToPptBinding;

import com.flyco.tablayout.listener.OnTabSelectListener;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class OutlineToPPTActivity extends BaseVBActivity<ActivityOutlineToPptBinding> {
    /**
     * Tab titles are matched by index to the fragments added in setupViewPager, so both lists must
     * keep the same order.
     */
    private String[] tabTitles = {"多级列表大纲生成", "Markdown大纲生成"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String outlineKey;
    private FragmentListPagerAdapter adapter;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        setupImmersionBar(getBinding().titleLayout, true, true);

        // This is null when the launching intent has no "key" extra, and it is passed as-is to the
        // first page.
        outlineKey = getIntent().getStringExtra("key");

        getBinding().tabLayout.setTabData(tabTitles);
        getBinding().tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // This listener moves the pager to the tapped tab; onPageSelected below does the
                // reverse after a swipe.
                getBinding().viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Hide the toolbar and bottom bar while the soft keyboard is shown
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            onKeyboardVisibilityChanged(isOpen);
        });

        setupViewPager();
        bindClickListeners();
    }

    private void setupViewPager() {
        // Add order sets page order: index 0 is the first tab title and index 1 is the second.
        fragments.add(PptOutlineInputFragment.newInstance(outlineKey));
        fragments.add(new MarkdownOutlineInputFragment());
        adapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(adapter);
        // With the limit equal to the page count (2 here), both fragments stay alive when
        // off-screen, so switching tabs does not rebuild either page.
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

        // Opens on the first tab every time the view is set up.
        getBinding().viewPager.setCurrentItem(0);
    }

    private void bindClickListeners() {
        getBinding().backIv.setOnClickListener(this::onBackClick);
        getBinding().howToUseBtn.setOnClickListener(this::openHowToUse);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onKeyboardVisibilityChanged(boolean isOpen) {
        if (isOpen) {
            getBinding().toolbarLayout.setVisibility(View.GONE);
            getBinding().bottomLayout.setVisibility(View.GONE);
        } else {
            getBinding().toolbarLayout.setVisibility(View.VISIBLE);
            getBinding().bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    private void openHowToUse(View view) {
        Intent intent = new Intent();
        intent.setClass(this, HowToUseCustomOutlineActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops holding this destroyed
        // activity.
        RxBus.get().unregister(this);
    }
}

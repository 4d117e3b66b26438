package com.welnotro.mind.aiui.activity.main;

import com.welnotro.mind.aiui.activity.BaseVBActivity;

import binding.HowToUseCustomOutlineBinding;

/**
 * Help screen that only sets up the title bar and its text.
 */
public class HowToUseCustomOutlineActivity extends BaseVBActivity<HowToUseCustomOutlineBinding> {
    @Override
    protected void initView() {
        setupImmersionBar(getBinding().titleLayout.container, true, false);
        setTitle("如何使用");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

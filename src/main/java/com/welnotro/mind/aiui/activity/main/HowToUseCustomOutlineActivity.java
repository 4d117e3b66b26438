/*
 * Shows a help screen that styles the nested title bar and sets a fixed title; it holds no state
 * of its own.
 */
package com.welnotro.mind.aiui.activity.main;

import com.welnotro.mind.aiui.activity.BaseVBActivity;

import binding.ActivityHowToUseCustomOutlineBinding;

public class HowToUseCustomOutlineActivity extends BaseVBActivity<ActivityHowToUseCustomOutlineBinding> {
    @Override
    protected void initView() {
        setupImmersionBar(getBinding().titleLayout.titleBar, true, false);
        setTitle("如何使用");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

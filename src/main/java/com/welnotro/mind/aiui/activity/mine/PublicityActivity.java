/*
 * Registers the activity on RxBus, then shows a light title bar whose heading is a fixed string
 * literal rather than a resource.
 */
package com.welnotro.mind.aiui.activity.mine;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.aiui.activity.BaseVBActivity;

import app.ui.binding.ActivityPublicityBinding;

public class PublicityActivity extends BaseVBActivity<ActivityPublicityBinding> {
    @Override
    protected void initView() {
        RxBus.get().register(this);

        initTitleBarLight(getBinding().includeTitle.titleBar);
        getBinding().includeTitle.titleText.setText("算法备案公示");
    }
}

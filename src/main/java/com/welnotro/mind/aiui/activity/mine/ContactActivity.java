package com.welnotro.mind.aiui.activity.mine;

import android.content.Intent;
import android.view.View;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.utils.Utils;

import app.ui.binding.ActivityContactBinding;

/**
 * 联系我们 (from AboutActivity): the customer-service row leads where MineFragment's service menu
 * does: the online chat when it is switched on, otherwise the WeCom QR screen (login first).
 */
public class ContactActivity extends BaseVBActivity<ActivityContactBinding> {

    @Override
    protected void initView() {
        initTitleBarLight(getBinding().includeTitle.titleBar);
        setTitle(getString(R.string.联系我们));
        getBinding().phoneTv.setText("在线客服");
        getBinding().linearLayout2.setOnClickListener(this::onServiceClick);
    }

    private void onServiceClick(View view) {
        if (AppConfig.getInstance().isCustomerServiceOpen()) {
            Utils.goService(0, this);
        } else if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, ContactCustomerServiceActivity.class));
        } else {
            Utils.goLogin(this);
        }
    }
}

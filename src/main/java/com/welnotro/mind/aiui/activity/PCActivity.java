/*
 * Shows an editable PC web address, prefilled from AppConfig, and opens whatever the field holds
 * as a web page when the send button is tapped; the back icon closes the screen.
 */
package com.welnotro.mind.aiui.activity;

import android.view.View;
import android.widget.TextView;

import com.welnotro.mind.R;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.manager.MineRouter;

import app.ui.binding.ActivityPcBinding;

public class PCActivity extends BaseVBActivity<ActivityPcBinding> {

    private void onSendClick(View view) {
        // Reads the field at tap time, so any edits made after initView are what gets opened.
        MineRouter.getInstance().openWebPage(this, getBinding().urlInput.getText().toString());
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        initTitleBarLight(getBinding().titleBar.titleBar);

        findViewById(R.id.m_back_iv).setOnClickListener(this::onBackClick);
        ((TextView) findViewById(R.id.m_title_tv)).setText("电脑版");

        getBinding().urlInput.setText(AppConfig.getInstance().getPcUrl());
        getBinding().pcLabel.setText("PC电脑端");
        getBinding().sendButton.setOnClickListener(this::onSendClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}

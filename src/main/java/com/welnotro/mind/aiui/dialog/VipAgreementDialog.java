/*
 * Shows a membership agreement prompt with three controls. The confirm button reports consent
 * through DialogListeners.OnAgreeListener and then closes the dialog. The close icon just
 * dismisses, and the agreement text opens HelpActivity on the agreement page. The callback has to
 * be set before confirm is tapped.
 */
package com.welnotro.mind.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bl.baseutils.widget.GradientView;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.mine.HelpActivity;
import com.welnotro.mind.utils.Utils;

/**
 * vip协议弹窗
 */
public class VipAgreementDialog extends Dialog {
    Context context;
    DialogListeners.OnAgreeListener callBackListener;
    ImageView cancelIv;
    TextView agreementTv;
    GradientView sureTv;

    public VipAgreementDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setOnCallBackListener(DialogListeners.OnAgreeListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_xieyi);
        cancelIv = findViewById(R.id.m_cancel_iv);
        agreementTv = findViewById(R.id.m_xieyi_tv);
        sureTv = findViewById(R.id.m_sure_tv);
        sureTv.setOnClickListener(this::onSureClick);
        agreementTv.setOnClickListener(this::onAgreementClick);
        cancelIv.setOnClickListener(this::onCancelClick);
    }

    /**
     * Consent is reported before dismissing, so the callback runs while the dialog is still
     * showing.
     */
    private void onSureClick(View v) {
        callBackListener.onAgreed();
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * The context is cast to Activity for HelpActivity.start, so the dialog has to be built with
     * an Activity context; the dialog stays open while the agreement page is shown.
     */
    private void onAgreementClick(View v) {
        HelpActivity.start((Activity) context, "会员协议", Utils.getAgreementUrl());
    }
}

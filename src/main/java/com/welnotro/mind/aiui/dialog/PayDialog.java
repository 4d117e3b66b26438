/*
 * Presents a bottom-anchored sheet of payment options (wxLl, alipayLl, googleLl) plus a cancel
 * button. Tapping an option reports it as a numeric code through OnItemClickListener.onItemsClick
 * and then dismisses. In onCreate, the app config and isSubscribe, which only the second
 * constructor sets, decide whether wxLl is shown. The listener has to be set before any option is
 * tapped, because each option handler calls it directly.
 */
package com.welnotro.mind.aiui.dialog;

import app.callback.OnItemClickListener;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.R;
import com.welnotro.mind.manager.AppConfig;

public class PayDialog extends Dialog {
    String isSubscribe;
    Context context;
    OnItemClickListener listener;

    TextView cancelTv;
    LinearLayout wxLl;
    LinearLayout alipayLl;
    LinearLayout googleLl;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public PayDialog(@NonNull Context context, String isSubscribe) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.isSubscribe = isSubscribe;
    }

    /**
     * Option codes passed to the listener are 3 for googleLl, 1 for wxLl and 2 for alipayLl.
     */
    private void onGoogleClick(View v) {
        listener.onItemsClick(3);
        dismiss();
    }

    private void onWxClick(View v) {
        listener.onItemsClick(1);
        dismiss();
    }

    private void onAlipayClick(View v) {
        listener.onItemsClick(2);
        dismiss();
    }

    /**
     * Cancel only closes the dialog and reports nothing to the listener.
     */
    private void onCancelClick(View v) {
        dismiss();
    }

    public void setOnItemsClickListener(OnItemClickListener onItemsClickListener) {
        this.listener = onItemsClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }

        alipayLl = findViewById(R.id.m_alipay_ll);
        wxLl = findViewById(R.id.m_wx_ll);
        cancelTv = findViewById(R.id.m_cancle_tv);
        googleLl = findViewById(R.id.m_google_ll);

        // wxLl is visible only when isShowWechatPay is true, ApiConstants.CHANNEL differs from the
        // channel checked here, and isSubscribe is not "1"; for example, isSubscribe "1" hides it
        // even when the config allows it. Calling equals on the literal keeps a null isSubscribe
        // from the one-argument constructor harmless.
        if (AppConfig.getInstance().isShowWechatPay()) {
            if ("xiaomi2".equals(ApiConstants.CHANNEL) || "1".equals(isSubscribe)) {
                wxLl.setVisibility(View.GONE);
            } else {
                wxLl.setVisibility(View.VISIBLE);
            }
        } else {
            wxLl.setVisibility(View.GONE);
        }

        alipayLl.setOnClickListener(this::onAlipayClick);
        wxLl.setOnClickListener(this::onWxClick);
        googleLl.setOnClickListener(this::onGoogleClick);
        cancelTv.setOnClickListener(this::onCancelClick);
    }


}

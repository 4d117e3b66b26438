/*
 * Shows the consent text and records the user's choice. initView puts a welcome line and an
 * agreement line on screen, making the privacy-policy and user-agreement phrases in the agreement
 * line red and tappable, and each opens HelpActivity with a title and URL. The agree button posts
 * "agree_xieyi", while the refuse button and back both post "refuse_xieyi". The activity registers
 * with RxBus in initView and unregisters in onDestroy.
 */
package com.welnotro.mind.aiui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.mine.HelpActivity;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.Utils;

import binding.ActivityStatementBinding;

/**
 * Consent screen. Agree, refuse and back each post one BusEventData on the "refresh" tag and then
 * finish.
 */
public class StatementActivity extends BaseVBActivity<ActivityStatementBinding> {

    /**
     * Opens the privacy policy in HelpActivity, titled with the app name followed by the
     * privacy-policy string.
     */
    ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start(StatementActivity.this, getString(R.string.app_name)+getString(R.string.隐私政策), Utils.getPrivacyUrl());
        }

    };

    /**
     * Opens the user service terms in HelpActivity, titled with the terms string.
     */
    ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start(StatementActivity.this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
        }

    };

    @Override
    protected void initView() {
        RxBus.get().register(this);

        getBinding().tvWelcome.setText(getString(R.string.感谢您使用) + getString(R.string.app_name));

        // Spans are placed by searching this text, so it must contain both the privacy-policy and
        // user-agreement strings exactly; indexOf returns -1 otherwise, and setSpan rejects a
        // negative start.
        String str = getString(R.string.您可通过阅读完整的_);
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(str);
        String privacyString = getString(R.string.隐私政策);
        // Only the first occurrence gets the link; a repeated phrase later in the text stays
        // plain.
        int privacyStartIndex = str.indexOf(privacyString);
        // Colours the same range as the clickable span so the link looks tappable.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        spannableStr.setSpan(privacySpan, privacyStartIndex, privacyStartIndex + privacyString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(foregroundColorSpan, privacyStartIndex, privacyStartIndex + privacyString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String userAgreementString = getString(R.string.用户协议);
        int userAgreementStartIndex = str.indexOf(userAgreementString);
        ForegroundColorSpan userAgreementSpanColor = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        spannableStr.setSpan(userAgreementSpan, userAgreementStartIndex,
                userAgreementStartIndex + userAgreementString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(userAgreementSpanColor, userAgreementStartIndex,
                userAgreementStartIndex + userAgreementString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not send taps to ClickableSpan, so the
        // links would not react.
        getBinding().tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvAgreement.setText(spannableStr);

                // The five statement parts are joined in order and shown without any spans.
                String statement = getString(R.string.statement_1) 
                + getString(R.string.statement_2) 
                + getString(R.string.statement_3) 
                + getString(R.string.statement_4) 
                + getString(R.string.statement_5);
        SpannableStringBuilder spannableStr2 = new SpannableStringBuilder(statement);
        getBinding().tvStatement.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvStatement.setText(spannableStr2);

        setClickListeners();
    }
    
    /**
     * Does not call super and finishes directly, so leaving by back counts as a refusal.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        RxBus.get().post("refresh", new BusEventData("refuse_xieyi"));
        finish();
    }

    private void setClickListeners() {
        getBinding().btnAgree.setOnClickListener(view -> onAgreeClick(view));
        getBinding().btnRefuse.setOnClickListener(view -> onRefuseClick(view));
    }
    
    /**
     * Subscribers on the "refresh" tag receive "agree_xieyi" before the screen closes.
     */
    private void onAgreeClick(View view){
        RxBus.get().post("refresh", new BusEventData("agree_xieyi"));
        finish();
    }
    
    private void onRefuseClick(View view){
      RxBus.get().post("refresh", new BusEventData("refuse_xieyi"));
      finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so no bus events reach the activity after teardown.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}

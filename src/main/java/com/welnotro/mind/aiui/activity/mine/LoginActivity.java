/*
 * Drives phone sign-in from two buttons. onSendCodeClick checks the number and asks SmsCodeSender
 * for a code, starting a 60-second resend countdown on success. onLoginClick makes sure the terms
 * were accepted, then login validates the number and code and passes a ParamsInfos to
 * LoginManager, whose callbacks come back to this activity. The title button, system back and a
 * successful login all go through leave, which restarts at the splash screen when consentRevoked
 * is set. onDestroy stops the countdown and the loading dialog.
 */
package com.welnotro.mind.aiui.activity.mine;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.SplashActivity;
import com.welnotro.mind.aiui.dialog.BottomDialog;
import com.welnotro.mind.aiui.dialog.DialogHelper;
import com.welnotro.mind.manager.LoginManager;
import com.welnotro.mind.network.ApiCallback;
import com.welnotro.mind.network.SmsCodeSender;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import app.ui.binding.ActivityLoginBinding;

/**
 * Phone sign-in. The server sends an SMS code to the number (command 1057, SendAuthCode); the
 * sign-in then goes to the server like the other accounts (LoginManager, command 1090) with
 * authtype "phone", the number as account and telephone and the typed code as password, and the
 * server checks the code. Opened with "key" = true after the privacy consent was
 * withdrawn: leaving then restarts the app through the splash screen, which asks for consent again.
 */
public class LoginActivity extends BaseVBActivity<ActivityLoginBinding> implements LoginManager.LoginListener {

    /**
     * Time before the send-code button can be pressed again; the countdown ticks once a second.
     */
    private static final long CODE_INTERVAL_MS = 60_000L;

    /**
     * Whether the terms box is ticked; until it is, login waits behind the consent dialog.
     */
    boolean agreed = false;
    private boolean consentRevoked;
    private CountDownTimer codeTimer;

    @Override
    protected void initView() {
        // True only when the screen was opened after the consent was withdrawn; read once here and
        // used by leave.
        consentRevoked = getIntent().getBooleanExtra("key", false);
        initTitleBarLight(getBinding().includeTitle.titleBar);
        getBinding().includeTitle.titleText.setText("手机号登录");

        getBinding().codeTv.setOnClickListener(this::onSendCodeClick);
        getBinding().loginTv.setOnClickListener(this::onLoginClick);
        getBinding().choiceIv.setOnClickListener(this::onChoiceClick);
        getBinding().userStatement.setOnClickListener(v ->
                HelpActivity.start(this, getString(R.string.用户服务条款), Utils.getUserStatementUrl()));
        getBinding().privacyTv.setOnClickListener(v ->
                HelpActivity.start(this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPrivacyUrl()));
    }

    @Override
    protected void bindBackButton() {
        // The title back button and system back both go to leave, so the withdrawn-consent restart
        // cannot be skipped.
        getBinding().includeTitle.backButton.setOnClickListener(v -> leave());
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    private void onChoiceClick(View view) {
        agreed = !agreed;
        getBinding().choiceIv.setImageResource(agreed ? R.mipmap.icon_choice_blue : R.mipmap.icon_unchoose);
    }

    private String phone() {
        return getBinding().phoneEt.getText().toString().trim();
    }

    private static boolean isPhone(String phone) {
        // Requires exactly eleven digits starting with 1: "13812345678" passes, while "2381234567"
        // and "138 1234 5678" do not.
        return phone.matches("1\\d{10}");
    }

    private void onSendCodeClick(View view) {
        final String phone = phone();
        if (!isPhone(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        new SmsCodeSender(this).sendSmsCode(new ApiCallback.Listener() {
            @Override
            public void onSuccess(String code) {
                // The callback moves to the main thread and is dropped once the screen is
                // finishing, because it touches views.
                runOnMainThread(() -> {
                    if (isFinishing() || getBinding() == null) {
                        return;
                    }
                    showToast("验证码已发送");
                    startCodeCountdown();
                });
            }

            @Override
            public void onError(String msg) {
                runOnMainThread(() -> {
                    if (isFinishing() || getBinding() == null) {
                        return;
                    }
                    showToast(StringUtil.isEmpty(msg) ? "验证码发送失败" : msg);
                });
            }
        }, phone);
    }

    private void startCodeCountdown() {
        getBinding().codeTv.setEnabled(false);
        // Cancels a countdown that is still running, so two timers never write to the button.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = new CountDownTimer(CODE_INTERVAL_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 42300 ms left shows 42秒后重发.
                getBinding().codeTv.setText((millisUntilFinished / 1000L) + "秒后重发");
            }

            @Override
            public void onFinish() {
                // The button is enabled again only after the full interval has run.
                getBinding().codeTv.setEnabled(true);
                getBinding().codeTv.setText("获取验证码");
            }
        };
        codeTimer.start();
    }

    private void onLoginClick(View view) {
        if (!agreed) {
            // Accepting in the consent dialog ticks the box and goes straight on to login, so the
            // user does not have to press the button again.
            DialogHelper.showConsent(this, new BottomDialog.ViewClickListener() {
                @Override
                public void onClick(BottomDialog bottomDialog, View v) {
                    agreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);
                    login();
                }
            });
            return;
        }
        login();
    }

    private void login() {
        String phone = phone();
        String code = getBinding().codeEt.getText().toString().trim();
        if (!isPhone(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        if (StringUtil.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        ParamsInfos paramInfo = new ParamsInfos();
        // The typed SMS code goes in the password field, and the number fills the account, unionid
        // and telephone fields.
        paramInfo.authtype = "phone";
        paramInfo.authname = phone;
        paramInfo.authpassword = code;
        paramInfo.authunionid = phone;
        // Masks the middle four digits for the display name: "13812345678" becomes "138****5678".
        // isPhone has already ensured eleven digits, so both substrings are in range.
        paramInfo.name = phone.substring(0, 3) + "****" + phone.substring(7);
        paramInfo.sex = "m";
        paramInfo.qq = "";
        paramInfo.telephone = phone;
        paramInfo.weixin = "";
        paramInfo.email = "";
        paramInfo.photo = "";
        showLoading(getString(R.string.登录中_));
        LoginManager.getInstance(this).login(paramInfo, this);
    }

    @Override
    public void onSuccess() {
        // LoginManager's callbacks move to the main thread before they touch the loading dialog
        // and toasts.
        runOnMainThread(() -> {
            hideLoading();
            showToast("登录成功");
            // Success closes the screen the same way back does, including the splash restart after
            // a withdrawn consent.
            leave();
        });
    }

    @Override
    public void onError(String error) {
        runOnMainThread(() -> {
            hideLoading();
            showToast(getString(R.string.登录失败_) + (error == null ? "" : error));
        });
    }

    /** Closes the screen; after a withdrawn consent the app starts over at the splash screen. */
    private void leave() {
        if (consentRevoked) {
            Intent intent = new Intent(this, SplashActivity.class);
            // Clearing the task drops the existing back stack, so the splash screen becomes the
            // only activity of a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Runs in both cases; without consentRevoked, leaving is a plain close.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that onTick and onFinish cannot reach the binding of a destroyed
        // screen.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        hideLoading();
        super.onDestroy();
    }
}

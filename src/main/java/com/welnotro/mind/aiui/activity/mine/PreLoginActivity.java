/*
 * Pre-login screen offering WeChat sign-in through the UMeng share SDK, or a hand-off to
 * LoginActivity, with a terms-agreement toggle. initView wires the clicks. A WeChat tap either
 * asks for consent first or calls getPlatformInfo with authListener. That listener's onComplete
 * builds a ParamsInfos and passes it to LoginManager, with this activity as the LoginListener.
 * Results go to the handler, which toasts failures and closes the screen; a refresh event of type
 * hide_logining or login_complete on RxBus also closes it.
 */
package com.welnotro.mind.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bl.baseutils.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.dialog.BottomDialog;
import com.welnotro.mind.aiui.dialog.DialogHelper;
import com.welnotro.mind.manager.LoginManager;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.Utils;

import java.util.Map;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.ui.binding.ActivityPreloginBinding;

public class PreLoginActivity extends BaseVBActivity<ActivityPreloginBinding> implements LoginManager.LoginListener {
    /**
     * Set only by toggleChoice and by the consent dialog, and read only by loginWechat, so the
     * LoginActivity path never checks it.
     */
    boolean agreed = false;
    UMShareAPI umShareApi;

    // Shows the login error, if any, and closes the screen in every case.
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // onError sends what 1 with the error text in obj; onSuccess sends what 0, which skips
            // the toast and only finishes.
            if(msg.what == 1) {
                String error = (String) msg.obj;
                Toast.makeText(PreLoginActivity.this, getString(R.string.登录失败_)+error, Toast.LENGTH_SHORT).show();
            }

            finish();
        }
    };

    /** The overseas build (channel "google") signs in with Google on AbroadLoginActivity. */
    public static void start(Activity activity){
        try {
            activity.startActivity(new Intent(activity, "google".equals(ApiConstants.CHANNEL)
                    ? AbroadLoginActivity.class : PreLoginActivity.class));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);

        // Obtained here, before the buttons are wired below, so umShareApi is set before any
        // WeChat tap can use it.
        umShareApi = UMShareAPI.get(this);
        Utils.UMInit(this);

        initClickListeners();
    }

    private void initClickListeners() {
        getBinding().backButton.setOnClickListener(this::onBackClick);
        getBinding().wechatButton.setOnClickListener(this::onWechatLoginClick);
        getBinding().choiceIv.setOnClickListener(this::onChoiceClick);
        getBinding().loginButton.setOnClickListener(this::onLoginClick);
        getBinding().userStatement.setOnClickListener(this::onUserStatementClick);
        getBinding().privacyPolicy.setOnClickListener(this::onPrivacyClick);
    }

    private void onBackClick(View view) {
        finishWithUserInfo();
    }

    private void onWechatLoginClick(View view) {
        loginWechat();
    }

    private void onChoiceClick(View view) {
        toggleChoice();
    }

    private void onLoginClick(View view) {
        openLogin();
    }

    private void onUserStatementClick(View view) {
        showUserStatement();
    }

    private void onPrivacyClick(View view) {
        showPrivacyPolicy();
    }

    private void toggleChoice() {
        if (agreed) {
            agreed = false;
            getBinding().choiceIv.setImageResource(R.mipmap.icon_unchoose);
        } else {
            agreed = true;
            getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);
        }
    }

    private void showUserStatement() {
        HelpActivity.start(PreLoginActivity.this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
    }

    private void showPrivacyPolicy() {
        HelpActivity.start(PreLoginActivity.this, getString(R.string.app_name)+getString(R.string.隐私政策), Utils.getPrivacyUrl());
    }

    private void openLogin() {
        Intent intent = new Intent(PreLoginActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void finishWithUserInfo() {
        // Asks subscribers to reload user info before closing; this activity also receives the
        // event, but onRefresh ignores type userinfo.
        RxBus.get().post("refresh", new BusEventData("userinfo"));
        finish();
        // Called after finish so the exit plays the exportclose animation with no enter animation.
        overridePendingTransition(R.anim.exportclose, 0);
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only WeChat results are handled; for any other platform nothing is sent and the
            // screen stays open.
            if(platform.getName().contains("wx")) {
                ParamsInfos paramInfo = new ParamsInfos();
                paramInfo.authtype = "weixin";
                // Fields are filled from the SDK result map by key, while qq, telephone, weixin
                // and email are sent as empty strings.
                paramInfo.authname = data.get("name");
                paramInfo.authpassword = data.get("unionid")+"acme";
                paramInfo.authunionid = data.get("unionid");
                paramInfo.name = data.get("name");
                // Only an exact match with the male value gives m; any other gender value gives f.
                paramInfo.sex = data.get("gender").equals("男") ? "m" : "f";
                paramInfo.qq = "";
                paramInfo.telephone = "";
                paramInfo.weixin = "";
                paramInfo.email = "";
                paramInfo.photo = data.get("iconurl");

                doLogin(paramInfo);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // A message about the app not being installed shows an install-WeChat hint; every
            // error, hinted or not, then closes the screen.
            if(throwable.getMessage().contains("没有安装应用")) {
                ToastUtils.showShort(PreLoginActivity.this, getString(R.string.请先安装微信));
            }

            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            finish();
        }
    };

    private void loginWechat() {
        // Without prior agreement, ask first; confirming counts as agreement.
        if(!agreed) {
            DialogHelper.showConsent(PreLoginActivity.this, new BottomDialog.ViewClickListener() {
                @Override
                public void onClick(BottomDialog bottomDialog, View view) {
                    // Confirming marks agreement and sets the icon as toggleChoice would. It then
                    // starts the WeChat request, posts a logining refresh and closes this screen
                    // without showing the loading view.
                    agreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);
                    umShareApi.getPlatformInfo(PreLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    RxBus.get().post("refresh", new BusEventData("logining"));
                    finish();
                }
            });
            // Returning here means that cancelling the dialog leaves agreed false and starts no
            // request.
            return;
        }

        umShareApi.getPlatformInfo(PreLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
        // The loading view is shown only on this already-agreed path.
        showLoading(getString(R.string.登录中_));
    }

    private void doLogin(ParamsInfos paramInfo) {
        // Passes this activity as the listener, so the result arrives in onSuccess or onError
        // below.
        LoginManager.getInstance(this).login(paramInfo, this);
    }

    @Override
    public void onSuccess() {
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);

        // Schedules another finish 2000 ms later, in addition to the one the handler performs for
        // the what 0 message.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                PreLoginActivity.this.finish();
            }
        }, 2000);
    }

    @Override
    public void onError(String error) {
        Message message = new Message();
        message.what = 1;
        message.obj = error;
        handler.sendMessage(message);

        // Finishes right after posting; the queued message is handled afterwards, showing the
        // toast and calling finish again.
        finish();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(BusEventData refresh) {
        // Only these two types close the screen; the userinfo and logining events this class posts
        // itself do not match.
        if ("hide_logining".equals(refresh.type) || "login_complete".equals(refresh.type)) {
            finish();
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-to-go-back is turned off for this screen.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing the register call in initView.
        RxBus.get().unregister(this);
        releaseResources();
    }
}

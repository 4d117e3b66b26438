/*
 * Settings screen that lets the user switch language, clear cached files, reset the app, close the
 * account, log out or withdraw privacy consent. initView fills the language label and hides the
 * language row outside the "google" channel. bindClickListeners then routes each row to a handler
 * that either opens a screen or shows a confirm dialog. The reset, revoke and logout paths all end
 * in logout, which revokes WeChat auth, finishes the screen, sends "1158" and clears the stored
 * user once that request answers. The screen stays registered on RxBus from initView until
 * onDestroy.
 */
package com.welnotro.mind.aiui.activity.mine;

import android.content.Intent;
import android.view.View;

import com.bl.baseutils.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.dialog.CommonDialog;
import com.welnotro.mind.aiui.dialog.DialogHelper;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.CommonConfig;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.Utils;

import binding.ActivitySetBinding;

import com.welnotro.mind.network.ApiCallback;
import app.callback.OnItemClickListener;

import logging.LogUtils;

public class SetActivity extends BaseVBActivity<ActivitySetBinding> {
    /**
     * These absolute app-private folders are fixed strings rather than paths taken from the
     * Context. The reset dialog empties them together with CommonConfig's root path.
     */
    public static final String cachePath = "/data/data/com.welnotro.mind/cache";
    public static final String sharedPrefsPath = "/data/data/com.welnotro.mind/shared_prefs";
    public static final String databasesPath = "/data/data/com.welnotro.mind/databases";
    /**
     * Only the revoke-privacy dialog is kept here, so that onDestroy can dismiss it; the
     * clear-cache dialog is not stored.
     */
    private CommonDialog dialog;

    private void onUnregisterClick(View view) {
        navigateToUnregister();
    }

    private void onRevokePrivacyClick(View view) {
        showRevokePrivacyDialog();
    }

    private void navigateToUnregister() {
        UnregisterActivity.start(this);
    }

    private void showRevokePrivacyDialog() {
        dialog = DialogHelper.createDialog(this, "撤回隐私政策授权", "如您撤回隐私政策授权，将无法体验APP的全部功能",
                "确认撤回", "我再想想", new CommonDialog.DialogListener() {
                    private void runLogout() {
                        logout();
                    }
                    @Override
                    public void onConfirm() {

                        // The stored "version" entry is dropped before LoginActivity is opened
                        // with the extra "key" set to true.
                        SPUtils.remove("version");
                        Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                        intent.putExtra("key", true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
                        // logout finishes this activity, so it runs 500 ms later, after
                        // LoginActivity has been started and its fade transition set.
                        runDelayed(() ->
                                runLogout(), 500);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void onLogoutClick(View view) {
        logout();
    }

    private void onLanguageClick(View view) {
        openLanguageSettings();
    }

    private void onCacheClick(View view) {
        showClearCacheDialog();
    }

    private void showClearCacheDialog() {
        DialogHelper.createDialog(this, getString(R.string.温馨提示),
                getString(R.string.是否要清除缓存), getString(R.string.清除),
                getString(R.string.取消), new CommonDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming empties the config, music and image folders from
                        // CommonConfig. The success toast is shown without checking whether any
                        // deletion worked.
                        FileUtil.delAllFile(CommonConfig.getConfPath());
                        FileUtil.delAllFile(CommonConfig.getMusicPath());
                        FileUtil.delAllFile(CommonConfig.getImagePath());
                        ToastUtils.show
                                (SetActivity.this, getString(R.string.清除缓存成功));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void openLanguageSettings() {
        Intent intent = new Intent(this, SetLanguageActivity.class);
        startActivity(intent);
    }

    private void onResetClick(View view) {
        showResetDialog();
    }

    private void bindClickListeners() {
        getBinding().languageLayout.setOnClickListener(SetActivity.this::onLanguageClick);
        getBinding().resetLayout.setOnClickListener(SetActivity.this::onResetClick);
        getBinding().cacheLayout.setOnClickListener(SetActivity.this::onCacheClick);
        getBinding().unregisterLayout.setOnClickListener(SetActivity.this::onUnregisterClick);
        getBinding().logoutLayout.setOnClickListener(SetActivity.this::onLogoutClick);
        getBinding().revokePrivacyLayout.setOnClickListener(SetActivity.this::onRevokePrivacyClick);
    }

    private void showResetDialog() {
        // The labels are passed cancel first and reset second, and only position 1 acts; any other
        // position leaves everything untouched.
        Utils.showTip(this, getString(R.string.您是否要对应用进行重置), getString(R.string.取消)
                , getString(R.string.重置), new OnItemClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if (position == 1) {
                            // logout starts first; it finishes the screen and sends the logout
                            // request. Then the app's root folder, cache, databases and shared
                            // preferences are emptied, and the app is restarted.
                            logout();
                            FileUtil.delAllFile(CommonConfig.getRootPath());
                            FileUtil.delAllFile(cachePath);
                            FileUtil.delAllFile(databasesPath);
                            FileUtil.delAllFile(sharedPrefsPath);
                            BaseApplication.getInstance().restartApp();
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        initTitleBarLight(getBinding().includeTitle.titleBar);
        getBinding().includeTitle.titleText.setText(R.string.设置);

        // The default "zh-CN" means follow system, and "zh" shows Chinese. Every other value falls
        // to the last branch and shows English; for example, a stored "en" displays the English
        // label.
        String language = (String) SPUtils.get("language", "zh-CN");
        if (language.equals("zh-CN")) {
            getBinding().languageText.setText(getString(R.string.跟随系统));
        } else if (language.equals("zh")) {
            getBinding().languageText.setText(getString(R.string.中文));
        } else {
            getBinding().languageText.setText(getString(R.string.英语));
        }
        // Only the "google" channel offers a language choice; on every other channel the row is
        // hidden.
        String config = ApiConstants.CHANNEL;
        if ("google".equals(config)) {
            getBinding().languageLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().languageLayout.setVisibility(View.GONE);
        }

        bindClickListeners();
    }

    /** Sends "1158" (UserLogout); then runs, however it was answered. */
    public void requestRemoteConfig(Runnable then) {
        // The request is sent with an empty payload through requestWithRetry.
        ApiRequester.requestWithRetry(this, "1158", "", new ApiCallback.Listener() {
            @Override
            public void onSuccess(String response) {
                // The response is only logged; its content never changes what happens next.
                LogUtils.log(response);
                then.run();
            }

            @Override
            public void onError(String msg) {
                then.run();
            }
        });
    }

    /**
     * Order: revoke WeChat auth, close this screen, send "1158" while the user is still known
     * (it carries the user id and session), then clear local user info and tell listeners via
     * the "refresh" event.
     */
    public void logout() {
        // No listener is passed, so the result of revoking the WeChat authorization is never
        // checked.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        finish();
        // Clearing waits for the callback, so UserManager still holds the user's info until the
        // request returns.
        requestRemoteConfig(() -> {
            UserManager.getInstance().clearUserInfo();
            RxBus.get().post("refresh", new BusEventData("userinfo"));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView, so RxBus stops delivering events to this
        // finished activity.
        RxBus.get().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so after returning from UnregisterActivity or a login,
        // the account rows match the current login state.
        if (UserManager.getInstance().isLogin()) {
            getBinding().unregisterLayout.setVisibility(View.VISIBLE);
            getBinding().logoutLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().unregisterLayout.setVisibility(View.GONE);
            getBinding().logoutLayout.setVisibility(View.GONE);
        }
    }
}

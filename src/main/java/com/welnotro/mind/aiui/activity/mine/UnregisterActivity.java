/*
 * Builds the account-deletion screen from a local HTML notice and a confirm button. onConfirmClick
 * sends a signed-out user to login; otherwise it asks for confirmation in a ConfirmDialog. The
 * dialog's positive button calls unregister, which sends the request. On success it removes the
 * WeChat authorization, clears the stored user, posts a refresh and closes the screen.
 */
package com.welnotro.mind.aiui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.dialog.ConfirmDialog;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.network.ApiCallback;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import app.ui.binding.ActivityUnregisterBinding;

/**
 * Deletes the account: shows what deleting means and, once confirmed, asks the server to delete
 * the signed-in user (command 1037, UserUnregister, empty param; the user is the one of the common
 * params). When the server has done so, the app signs out locally like a logout.
 */
public class UnregisterActivity extends BaseVBActivity<ActivityUnregisterBinding> {

    /** Command id of UserUnregister in the user command map. */
    static final String CMD_UNREGISTER = "1037";

    /**
     * A static notice rendered by the WebView, so no network request is needed to show it.
     */
    private static final String NOTICE_HTML = "<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head>"
            + "<body style=\"padding:12px;color:#333;font-size:15px;line-height:1.6\">"
            + "<h3>注销账号须知</h3>"
            + "<p>注销账号是不可恢复的操作，请您在注销前仔细阅读以下内容：</p>"
            + "<p>1. 注销后，您将无法再使用该账号登录，账号的个人资料、作品及使用记录将被删除且无法找回。</p>"
            + "<p>2. 账号内尚未到期的会员权益、剩余次数等将一并作废，且不予退款。</p>"
            + "<p>3. 注销后，第三方账号（如微信）与本账号的绑定关系将解除。</p>"
            + "<p>4. 已申请的发票及订单记录将按照法律法规的要求保存。</p>"
            + "<p>点击下方“确认注销”即表示您已阅读并同意以上内容。</p>"
            + "</body></html>";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UnregisterActivity.class));
    }

    @Override
    protected void initView() {
        initTitleBarLight(getBinding().includeTitle.titleBar);
        getBinding().includeTitle.titleText.setText("注销账号");
        WebView webView = getBinding().webView;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The page can finish after the screen is gone, so the binding is checked first.
                if (getBinding() != null) {
                    getBinding().loadingLayout.setVisibility(View.GONE);
                }
            }
        });
        // A null base URL is enough here because the HTML refers to no other resources.
        webView.loadDataWithBaseURL(null, NOTICE_HTML, "text/html", "utf-8", null);
        getBinding().confirm.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        // A signed-out user has no account to delete, so login opens and this screen closes.
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            finish();
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText("注销账号");
        dialog.setMessage("是否要注销您的账号？注销后账号数据将无法恢复。");
        dialog.setNegativebutton("取消", null);
        // Only the positive button starts the deletion; the negative button is given no listener.
        dialog.setPositiveButton("确定注销", R.drawable.bg_tip, R.color.white, v -> unregister());
        dialog.show();
    }

    private void unregister() {
        showLoading("请稍后...");
        ApiRequester.requestWithRetry(this, CMD_UNREGISTER, "", new ApiCallback.Listener() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                // The WeChat authorization is removed first and the local user is cleared next,
                // and only then is the refresh posted, so anything reading UserManager on that
                // event sees no user.
                UMShareAPI.get(UnregisterActivity.this).deleteOauth(UnregisterActivity.this, SHARE_MEDIA.WEIXIN, null);
                UserManager.getInstance().clearUserInfo();
                // Posts the same "refresh"/"userinfo" event that a profile save posts, so other
                // screens reload their user data.
                RxBus.get().post("refresh", new BusEventData("userinfo"));
                showToast("注销成功");
                finish();
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                // Shows the server's message when there is one and a generic failure text
                // otherwise; the screen stays open so the user can try again.
                showToast(StringUtil.isEmpty(msg) ? "注销失败，请稍后再试" : msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses a loading dialog that is still showing if the screen closes mid-request.
        hideLoading();
        super.onDestroy();
    }
}

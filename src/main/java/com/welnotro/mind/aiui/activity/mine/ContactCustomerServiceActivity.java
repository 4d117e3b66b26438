/*
 * Shows a WeChat customer-service QR code and lets the user save it to the gallery or share it to
 * WeChat. The code comes from a per-channel cache in SPUtils while it is unexpired; otherwise it
 * is fetched with request "1164". Save and share both go through saveOrShareQrCode, which checks
 * the storage permission and the code's expiry, then draws the QR container into a bitmap on a
 * TaskExecutor thread. The qrCodeBean field is the shared state: the cache load or the network
 * response fills it, and save or share reads it.
 */
package com.welnotro.mind.aiui.activity.mine;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.manager.ChannelManager;
import com.welnotro.mind.manager.TaskExecutor;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.BaseNetBean;
import com.welnotro.mind.network.bean.WxQrCodeBean;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import binding.ActivityContactCustomerServiceBinding;
import com.welnotro.mind.network.ApiCallback;
import logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 联系客服页面
 */
public class ContactCustomerServiceActivity extends BaseVBActivity<ActivityContactCustomerServiceBinding> {

    /**
     * Current code. It is null until the cache or the server supplies one, and its expire_time
     * decides whether save or share may proceed or a new request is made instead.
     */
    private WxQrCodeBean qrCodeBean;

    private void onShareWxClick(android.view.View view) {
        saveOrShareQrCode(getBinding().qrCodeContainer, true);
    }

    private void onServiceClick(android.view.View view) {
        Utils.goService(0, this);
    }

    private void requestQrCode() {
        showLoading("请稍后...");
        Map<String, Object> map = new HashMap<>();
        ChannelManager.ensureLoaded();
        // The remark is "AiPPT_安卓_" followed by the channel code, so the channel code "abc" gives
        // "AiPPT_安卓_abc".
        map.put("remarkState", "AiPPT_" + "安卓" + "_" + ChannelManager.channelCode);
        ApiRequester.requestWithRetry(BaseApplication.getInstance(), "1164", GsonUtils.beanToJson(map), new ApiCallback.Listener() {
            @Override
            public void onBanStatus(String response) {
                hideLoading();
                getBinding().serviceLayout.setVisibility(android.view.View.VISIBLE);
                Utils.goService(0, ContactCustomerServiceActivity.this);
                finish();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                BaseNetBean beanFromJson = GsonUtils.buildGson().fromJson(response, new TypeToken<BaseNetBean<WxQrCodeBean>>() {
                }.getType());
                // initExpireTime runs on the same object the field already holds, so both the
                // field and the cached JSON carry the expiry. The key "CreateQyQrCode" plus the
                // channel code matches the one loadCachedQrCode reads.
                if (beanFromJson != null && beanFromJson.getData() != null) {
                    ContactCustomerServiceActivity.this.qrCodeBean = (WxQrCodeBean) beanFromJson.getData();
                    ((WxQrCodeBean) beanFromJson.getData()).initExpireTime();
                    ChannelManager.ensureLoaded();
                    SPUtils.put("CreateQyQrCode" + ChannelManager.channelCode, GsonUtils.beanToJson(beanFromJson.getData()));
                    ContactCustomerServiceActivity.this.showQrCode((WxQrCodeBean) beanFromJson.getData());
                    return;
                }
                // A missing body or missing data falls back to exposing the service entry.
                getBinding().serviceLayout.setVisibility(android.view.View.VISIBLE);
            }
        });
    }

    private void saveOrShareQrCode(android.view.View view, boolean share) {
        // Without the permission, the method passes matching lists of reasons and permissions to
        // Utils.goPermission and returns. The user must tap again after granting it.
        if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList reasons = new ArrayList();
            reasons.add("存储权限用于保存图片!");
            ArrayList permissions = new ArrayList();
            permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(this, reasons, permissions);
            return;
        }
        WxQrCodeBean wxQrCodeBean = this.qrCodeBean;
        // Expiry is compared in milliseconds against System.currentTimeMillis. A missing or stale
        // code starts a new request instead of capturing the old image, and the user taps again
        // once the new one appears.
        if (wxQrCodeBean == null || wxQrCodeBean.getExpire_time() <= System.currentTimeMillis()) {
            requestQrCode();
            showToast("二维码已失效");
        } else {
            showLoading("请稍后...");
            // Capture runs off the main thread. saveViewAsImage or the share listener hides the
            // loading indicator shown just above.
            TaskExecutor.getInstance().execute(() -> saveViewAsImage(view, share));

        }
    }

    private void onSaveClick(android.view.View view) {
        saveOrShareQrCode(getBinding().qrCodeContainer, false);
    }

    @NonNull
    private android.graphics.Bitmap captureView(android.view.View view) {
        LogUtils.logDebug("width2=" + view.getWidth() + ",height2=" + view.getHeight());
        // The bitmap is sized from the measured size, not from getWidth and getHeight; both are
        // logged for comparison. If the view measured 0 wide, createBitmap throws
        // IllegalArgumentException, and the catch in saveViewAsImage shows "保存失败".
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        LogUtils.logDebug("width2=" + measuredWidth + ",height2=" + measuredHeight);
        // ARGB_8888 uses 4 bytes per pixel, so a 600×800 container takes about 1.9 MB.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(measuredWidth, measuredHeight, android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    private void loadCachedQrCode() {
        ChannelManager.ensureLoaded();
        // An empty default means nothing is cached for this channel, and a network request
        // follows.
        String cachedJson = (String) SPUtils.get("CreateQyQrCode" + ChannelManager.channelCode, "");
        if (StringUtil.isEmpty(cachedJson)) {
            requestQrCode();
            return;
        }
        this.qrCodeBean = GsonUtils.jsonToBean(cachedJson, WxQrCodeBean.class);
        // A cached entry that fails to parse or has expired is replaced by a fresh request. A
        // valid one is shown without any network call.
        if (this.qrCodeBean == null || this.qrCodeBean.getExpire_time() <= System.currentTimeMillis()) {
            requestQrCode();
        } else {
            showQrCode(this.qrCodeBean);
        }
    }

    private void onContactServiceClick(android.view.View view) {
        Utils.goService(0, this);
    }

    private void saveViewAsImage(android.view.View view, boolean share) {
        try {
            android.graphics.Bitmap captureView = captureView(view);
            if (captureView != null) {
                if (share) {
                    runOnMainThread(new ShareBitmapRunnable(this, captureView));
                } else {
                    FileUtil.saveImageToGallery(this, captureView);
                    showToast("成功保存到相册");
                }
            }
            // This runs after either branch, so loading is hidden even when sharing has only been
            // posted and is not yet finished.
            runOnMainThread(() -> hideLoading());
        } catch (Exception e) {
            runOnMainThread(() -> {
                hideLoading();
                showToast("保存失败");
            });
        }
    }

    private void initClickListeners() {
        // Both buttons capture qrCodeContainer, not the image view alone. The service layout and
        // the title text both open the service page with the same arguments.
        getBinding().shareWxButton.setOnClickListener(view -> onShareWxClick(view));
        getBinding().saveButton.setOnClickListener(view -> onSaveClick(view));
        getBinding().serviceLayout.setOnClickListener(view -> onServiceClick(view));
        getBinding().titleBar.titleText.setOnClickListener(view -> onContactServiceClick(view));
    }

    private void showQrCode(WxQrCodeBean wxQrCodeBean) {
        LogUtils.logDebug(GsonUtils.beanToJson(wxQrCodeBean));
        // Glide loads asynchronously and is bound to this activity's lifecycle, so the image can
        // appear after this method returns.
        Glide.with(this).load(wxQrCodeBean.getQr_code()).into(getBinding().qrCodeImage);
    }

    @Override
    protected void initView() {
        initTitleBarLight(getBinding().titleBar.titleBar);
        setTitleText("联系我们");
        List<String> list = AppConfig.getInstance().getCustomerServiceList();
        // The service entry is shown only when the config list contains CUSTOMER_SERVICE_FLAG, and
        // a null list hides it. The request callbacks can still reveal it later.
        if (list != null && list.contains(ApiConstants.CUSTOMER_SERVICE_FLAG)) {
            getBinding().serviceLayout.setVisibility(android.view.View.VISIBLE);
        } else {
            getBinding().serviceLayout.setVisibility(android.view.View.GONE);
        }
        getBinding().titleBar.titleText.setVisibility(android.view.View.VISIBLE);
        getBinding().titleBar.titleText.setText("在线客服");
        getBinding().titleBar.titleText.setTextColor(getResources().getColor(R.color.third_color));
        loadCachedQrCode();
        initClickListeners();
    }

    /**
     * Runs on the main thread with a captured bitmap and starts an image share to WeChat through a
     * UMShare ShareAction. It keeps the activity so the listener can reach it.
     */
    static class ShareBitmapRunnable implements Runnable {
        final ContactCustomerServiceActivity activity;
        final android.graphics.Bitmap bitmap;


        ShareBitmapRunnable(final ContactCustomerServiceActivity activity, final android.graphics.Bitmap bitmap) {
            this.activity = activity;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            UMImage imageContent = new UMImage(activity, bitmap);
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(imageContent).setCallback(new ShareResultListener(this)).share();
        }

        /**
         * Cancel, error and result each hide loading through the runnable's activity. onStart does
         * nothing, so loading stays visible while the share is under way.
         */
        static class ShareResultListener implements UMShareListener {
            final ShareBitmapRunnable runnable;

            ShareResultListener(final ShareBitmapRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                runnable.activity.hideLoading();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                runnable.activity.hideLoading();
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                runnable.activity.hideLoading();
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }
        }
    }
}

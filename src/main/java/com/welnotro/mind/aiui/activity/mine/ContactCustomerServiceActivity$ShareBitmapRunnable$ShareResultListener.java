package com.welnotro.mind.aiui.activity.mine;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Hides the activity's loading indicator on result, error or cancel; onStart leaves it shown while
 * the share starts.
 */
class ContactCustomerServiceActivity$ShareBitmapRunnable$ShareResultListener implements UMShareListener {
    final ContactCustomerServiceActivity$ShareBitmapRunnable runnable;

    ContactCustomerServiceActivity$ShareBitmapRunnable$ShareResultListener(final ContactCustomerServiceActivity$ShareBitmapRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        runnable.activity.hideLoading();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable th) {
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

package com.welnotro.mind.aiui.activity.mine;

import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Shares the captured QR image to WeChat through the Umeng share API; saveViewAsImage posts it to
 * the main thread.
 */
class ContactCustomerServiceActivity$ShareBitmapRunnable implements Runnable {
    final ContactCustomerServiceActivity activity;
    final Bitmap bitmap;


    ContactCustomerServiceActivity$ShareBitmapRunnable(final ContactCustomerServiceActivity activity, final Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        UMImage imageContent = new UMImage(activity, bitmap);
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(imageContent).setCallback(new ContactCustomerServiceActivity$ShareBitmapRunnable$ShareResultListener(this)).share();
    }
}

package com.welnotro.mind.aiui.activity.main;

import android.widget.ImageView;

import com.bl.baseutils.glide.ImageLoader;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;

import whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2;

/**
 * Connects PhotoViewer to ImageLoader: PhotoViewer calls show with each page's image view and URL.
 */
class ImageLoader implements PhotoViewer.ShowImageViewInterface {
    final MaterialTemplateInfoActivity activity;

    ImageLoader(final MaterialTemplateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show(@whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 ImageView iv, @whtwht466467646446646764644664676464jddkd46646764644664676464jddkd_2 String url) {
        // Loads with the application context, not the held activity.
        ImageLoader.with(BaseApplication.getAppContext()).options(R.mipmap.bg_loading, R.mipmap.bg_load_err, "").load(url).into(iv);

    }
}

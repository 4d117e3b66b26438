/*
 * Fills each image view that PhotoViewer hands over by way of ImageLoader, passing two mipmap
 * drawables to shape.
 */
package com.welnotro.mind.aiui.activity.main;

import android.widget.ImageView;

import com.bl.baseutils.glide.ImageLoader;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;

import androidx.annotation.NonNull;

/**
 * Connects PhotoViewer to ImageLoader: PhotoViewer calls show with each page's image view and URL.
 */
class PhotoViewerImageLoader implements PhotoViewer.ShowImageViewInterface {
    final MaterialTemplateInfoActivity activity;

    PhotoViewerImageLoader(final MaterialTemplateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show(@NonNull ImageView iv, @NonNull String url) {
        // The URL reaches ImageLoader only through setTag, and the context comes from the
        // application, not from the activity kept in the field.
        ImageLoader.with(BaseApplication.getAppContext()).shape(R.mipmap.bg_loading, R.mipmap.bg_load_err, "").setTag(url).into(iv);

    }
}

/* Stand-in for Umeng's UMImage (com.umeng.umsdk:share-core), which no registry serves:
 * holds the image a ShareAction would share. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

/* Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan:autosize), which no registry serves:
 * the same density conversion as AutoSize, applied to a Resources object directly (so it can be
 * called from an overridden getResources() without recursion). */
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /** Sets density so that sizeInDp dp span the screen width (isBaseOnWidth) or height. */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSize.convert(resources, sizeInDp, isBaseOnWidth);
    }
}

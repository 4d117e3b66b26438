/* Stand-in for AndroidAutoSize's AutoSize (me.jessyan:autosize), which no registry serves: rewrites
 * the DisplayMetrics density, scaledDensity and densityDpi so that a design size in dp exactly fills
 * the screen width (or height). It counts as initialised from its first conversion on. */
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSize {

    /** Manifest meta-data key read by autoConvertDensityOfGlobal, as in the library. */
    static final String KEY_DESIGN_WIDTH = "design_width_in_dp";
    /** Design width used when the manifest declares none. */
    static final float DEFAULT_DESIGN_WIDTH_DP = 360f;

    private static volatile boolean initialized;

    private AutoSize() {
    }

    /** Whether a conversion has been made yet. */
    public static boolean checkInit() {
        return initialized;
    }

    /**
     * Adapts the activity's (and its application's) density so that sizeInDp dp span the screen
     * width (isBaseOnWidth) or height.
     */
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (activity == null) {
            return;
        }
        convert(activity.getResources(), sizeInDp, isBaseOnWidth);
        Application application = activity.getApplication();
        if (application != null) {
            convert(application.getResources(), sizeInDp, isBaseOnWidth);
        }
    }

    /** Adapts to the global design width from the manifest meta-data (default 360dp), based on width. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        if (activity == null) {
            return;
        }
        autoConvertDensity(activity, designSize(activity, KEY_DESIGN_WIDTH, DEFAULT_DESIGN_WIDTH_DP), true);
    }

    /** Shared by AutoSize and AutoSizeCompat: works on the given Resources only. */
    static void convert(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        if (resources == null || !(sizeInDp > 0)) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenPx = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        if (screenPx <= 0) {
            return;
        }
        Configuration configuration = resources.getConfiguration();
        float fontScale = configuration != null && configuration.fontScale > 0 ? configuration.fontScale : 1f;
        float density = screenPx / sizeInDp;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = Math.round(density * DisplayMetrics.DENSITY_DEFAULT);
        initialized = true;
    }

    private static float designSize(Activity activity, String key, float fallback) {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.containsKey(key)) {
                Object value = metaData.get(key);
                if (value instanceof Number) {
                    float size = ((Number) value).floatValue();
                    if (size > 0) {
                        return size;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
            // no meta-data: use the default
        }
        return fallback;
    }
}

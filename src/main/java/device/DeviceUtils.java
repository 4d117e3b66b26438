package device;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Tablet check used to choose grid column counts: a screen counts as a tablet when its shorter
 * side is at least {@link #TABLET_MIN_DP} dp (the usual sw600dp rule), whatever the orientation.
 */
public final class DeviceUtils {

    public static final int TABLET_MIN_DP = 600;

    private DeviceUtils() {
    }

    public static boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }
        Configuration configuration = context.getResources().getConfiguration();
        return isTabletSize(configuration.screenWidthDp, configuration.screenHeightDp);
    }

    public static boolean isPad(Context context) {
        return isTablet(context);
    }

    /** For sizes from a Configuration (screenWidthDp, screenHeightDp). */
    public static boolean isTabletSize(int widthDp, int heightDp) {
        return Math.min(widthDp, heightDp) >= TABLET_MIN_DP;
    }

    public static boolean isWideScreen(int widthDp, int heightDp) {
        return isTabletSize(widthDp, heightDp);
    }
}

package com.welnotro.mind.manager;

import com.welnotro.mind.wxapi.WXEntryActivity;

/**
 * Holds one static WXEntryActivity reference so other code can finish it later. finishActivity
 * acts only when the activity is set and not already finishing, and then clears the reference.
 */
public class WxActivityHolder {
    private static WXEntryActivity activity;

    public static void setActivity(WXEntryActivity activity) {
        WxActivityHolder.activity = activity;
    }

    public static void finishActivity() {
        if (isActivityAlive()) {
            activity.finish();
            activity = null;
        }
    }

    public static void clearActivity() {
        activity = null;
    }

    public static boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }
}

/* Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common), which no registry serves.
 * Umeng analytics is a service that is not available here: every call is a no-op and
 * nothing is collected or sent. */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}

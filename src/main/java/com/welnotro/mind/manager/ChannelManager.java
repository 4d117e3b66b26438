package com.welnotro.mind.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.BaseApplication;

/**
 * The distribution channel of this install: the manifest meta-data UMENG_CHANNEL when the build
 * sets one, otherwise the build constant ApiConstants.CHANNEL.
 */
public final class ChannelManager {

    /** Channel code; filled by ensureLoaded. */
    public static String channelCode = "";

    private ChannelManager() {
    }

    public static synchronized void ensureLoaded() {
        if (channelCode != null && !channelCode.isEmpty()) {
            return;
        }
        String code = null;
        Context context = BaseApplication.getAppContext();
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    Object value = info.metaData.get("UMENG_CHANNEL");
                    code = value == null ? null : value.toString();
                }
            } catch (Exception ignored) {
                // falls back to the build constant
            }
        }
        if (code == null || code.trim().isEmpty()) {
            code = ApiConstants.CHANNEL;
        }
        channelCode = code.trim();
    }
}

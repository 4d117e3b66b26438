package com.fenvero.common.utils;

import com.fenvero.common.bean.BaseConfig;
import com.google.gson.Gson;

/**
 * App identity for the analytics tracker.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The tracker's app id: the JSON of the config ({"oaid":…,"userid":…,"sid":…}), the same form
     * the app sets again when the user changes; "{}" without a config.
     */
    public static String getAppId(BaseConfig config) {
        return config == null ? "{}" : new Gson().toJson(config);
    }
}

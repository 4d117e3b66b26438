package com.welnotro.mind.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnotro.mind.BaseApplication;

/**
 * A device id chosen for this install instead of the system one (e.g. kept from an earlier
 * install or set for testing), stored in SharedPreferences. SplashActivity uses it when present
 * and the system device id otherwise.
 */
public class DeviceIdManager {

    private static final String PREFS = "device_id";
    private static final String KEY = "custom_device_id";

    private static volatile DeviceIdManager instance;

    /** The custom device id, or "" when none is set. */
    public String deviceId = "";

    private DeviceIdManager() {
        SharedPreferences sp = prefs();
        if (sp != null) {
            deviceId = sp.getString(KEY, "");
        }
    }

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    public boolean isCustomDeviceId() {
        return deviceId != null && !deviceId.trim().isEmpty();
    }

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

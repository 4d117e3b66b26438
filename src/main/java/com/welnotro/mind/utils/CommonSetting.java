package com.welnotro.mind.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnotro.mind.BaseApplication;

/**
 * Account-wide settings kept in their own SharedPreferences file, {@link #FILE_NAME}:
 * <ul>
 * <li>isTodayFirst: the day ("yyyy-MM-dd") of the last daily reset; "" until the first one.</li>
 * <li>isRetainFirst: "0" until the first launch records its day, then that day.</li>
 * <li>vipStatus / vipEndTime: the membership the server last reported ("1" = member; "" = none).
 * Nothing here ever sets them by default.</li>
 * <li>consumeNums: free uses a non-member has spent (see Utils.writeRequestHelp); reset to 0 when a
 * membership is bought.</li>
 * </ul>
 */
public final class CommonSetting {

    public static final String FILE_NAME = "common_setting";

    private static final String KEY_TODAY_FIRST = "isTodayFirst";
    private static final String KEY_RETAIN_FIRST = "isRetainFirst";
    private static final String KEY_VIP_STATUS = "vipStatus";
    private static final String KEY_VIP_END_TIME = "vipEndTime";
    private static final String KEY_CONSUME_NUMS = "consumeNums";

    private static volatile CommonSetting instance;

    private CommonSetting() {
    }

    public static CommonSetting instance() {
        if (instance == null) {
            synchronized (CommonSetting.class) {
                if (instance == null) {
                    instance = new CommonSetting();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getIsTodayFirst() {
        return prefs().getString(KEY_TODAY_FIRST, "");
    }

    public void setIsTodayFirst(String day) {
        prefs().edit().putString(KEY_TODAY_FIRST, day).apply();
    }

    public String getIsRetainFirst() {
        return prefs().getString(KEY_RETAIN_FIRST, "0");
    }

    public void setIsRetainFirst(String day) {
        prefs().edit().putString(KEY_RETAIN_FIRST, day).apply();
    }

    public String getVipStatus() {
        return prefs().getString(KEY_VIP_STATUS, "");
    }

    /** Stores the membership state the server returned ("1" = member). */
    public void setVipStatus(String vipStatus) {
        prefs().edit().putString(KEY_VIP_STATUS, vipStatus == null ? "" : vipStatus).apply();
    }

    public String getVipEndTime() {
        return prefs().getString(KEY_VIP_END_TIME, "");
    }

    /** Stores the membership end time the server returned ("yyyy-MM-dd HH:mm:ss"). */
    public void setVipEndTime(String vipEndTime) {
        prefs().edit().putString(KEY_VIP_END_TIME, vipEndTime == null ? "" : vipEndTime).apply();
    }

    public int getConsumeNums() {
        return prefs().getInt(KEY_CONSUME_NUMS, 0);
    }

    public void setConsumeNums(int consumeNums) {
        prefs().edit().putInt(KEY_CONSUME_NUMS, Math.max(consumeNums, 0)).apply();
    }
}

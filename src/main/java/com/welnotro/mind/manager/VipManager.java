package com.welnotro.mind.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.manager.bean.ChargeInfo;
import com.welnotro.mind.utils.CommonSetting;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Membership state as the server last reported it (vip status "1" and an end time, stored in
 * CommonSetting, which the account screen also reads), plus the last product list of the VIP
 * centre. Nobody is VIP by default: the state only changes through saveVipState, which
 * LoginManager calls with the server's reply.
 */
public class VipManager {

    private static final String PREFS = "vip_info";
    private static final String KEY_CHARGE_LIST = "chargeList";

    private static volatile VipManager instance;

    private VipManager() {
    }

    public static VipManager getInstance() {
        if (instance == null) {
            synchronized (VipManager.class) {
                if (instance == null) {
                    instance = new VipManager();
                }
            }
        }
        return instance;
    }

    /**
     * True only for a logged-in user whose stored status is "1" and whose end time lies in the
     * future. An end time that cannot be read counts as expired.
     */
    public boolean isVip() {
        if (!UserManager.getInstance().isLogin()) {
            return false;
        }
        if (!"1".equals(getVipStatus())) {
            return false;
        }
        long end = parseEndTime(getVipEndTime());
        return end > System.currentTimeMillis();
    }

    /** "1" for a member, anything else (or "") otherwise. */
    public String getVipStatus() {
        try {
            return CommonSetting.instance().getVipStatus();
        } catch (RuntimeException noStorage) {
            return "";
        }
    }

    /** End time as the server sent it, e.g. "2025-12-31 23:59:59"; "" when unknown. */
    public String getVipEndTime() {
        try {
            return CommonSetting.instance().getVipEndTime();
        } catch (RuntimeException noStorage) {
            return "";
        }
    }

    /**
     * Stores the membership state from a server reply.
     */
    public synchronized void saveVipState(String status, String endTime) {
        try {
            CommonSetting.instance().setVipStatus(status == null ? "" : status);
            CommonSetting.instance().setVipEndTime(endTime == null ? "" : endTime);
        } catch (RuntimeException noStorage) {
            // no application context yet: nothing can be stored
        }
    }

    /** Forgets the membership state (logout). The product list is kept. */
    public synchronized void clear() {
        saveVipState("", "");
    }

    /** Keeps the VIP centre's product list for later use (e.g. the coupon offer). */
    public void saveChargeList(List<ChargeInfo> list) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(KEY_CHARGE_LIST, new Gson().toJson(list == null ? new ArrayList<>() : list)).apply();
        }
    }

    /** The product list saved last; empty when none was saved. */
    public List<ChargeInfo> getChargeList() {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return new ArrayList<>();
        }
        try {
            List<ChargeInfo> list = new Gson().fromJson(sp.getString(KEY_CHARGE_LIST, ""),
                    new TypeToken<List<ChargeInfo>>() {
                    }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" (valid to the end of that day)
     * or epoch seconds / milliseconds. Returns 0 when the text cannot be read.
     */
    static long parseEndTime(String text) {
        if (text == null) {
            return 0;
        }
        String t = text.trim();
        if (t.isEmpty()) {
            return 0;
        }
        if (t.matches("\\d{9,13}")) {
            long n = Long.parseLong(t);
            return t.length() <= 10 ? n * 1000L : n;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            if (t.length() < pattern.length()) {
                continue;
            }
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                Date date = format.parse(t.substring(0, pattern.length()));
                if (date == null) {
                    continue;
                }
                long millis = date.getTime();
                return "yyyy-MM-dd".equals(pattern) ? millis + 24L * 60 * 60 * 1000 - 1 : millis;
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return 0;
    }

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

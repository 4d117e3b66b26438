package com.welnotro.mind.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.aiui.dialog.NoticeDialog;
import com.welnotro.mind.manager.bean.BanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Account bans and sensitive words. The server marks a user as banned with reply code 406
 * (showBanDialog records it and warns the user) and frees the account again through the ban
 * status request (updateBanStatus). The illegal texts the server named in its last reply are kept
 * as sensitive words; requests containing the first of them are refused locally. Everything is
 * kept in SharedPreferences.
 */
public class BanManager {

    private static final String PREFS = "ban_info";
    private static final String KEY_WORDS = "sensitiveWords";
    private static final String KEY_LAST_INFOS = "lastInfosJson";
    private static final String KEY_BAN_PREFIX = "ban_";

    private static volatile BanManager instance;

    private final List<String> sensitiveWords = new ArrayList<>();

    private BanManager() {
        SharedPreferences sp = prefs();
        if (sp != null) {
            List<String> saved = readList(sp.getString(KEY_WORDS, ""));
            sensitiveWords.addAll(saved);
        }
    }

    public static BanManager getInstance() {
        if (instance == null) {
            synchronized (BanManager.class) {
                if (instance == null) {
                    instance = new BanManager();
                }
            }
        }
        return instance;
    }

    /** Whether ban and sensitive-word checks run (remote config, on unless switched off). */
    public boolean isCheckEnabled() {
        return AppConfig.getInstance().isBanCheckEnabled();
    }

    public boolean isBanCheckEnabled() {
        return isCheckEnabled();
    }

    /** The ban record of userId, or null when there is none. */
    public BanInfo getBanInfo(String userId) {
        SharedPreferences sp = prefs();
        if (sp == null || userId == null || userId.isEmpty()) {
            return null;
        }
        String json = sp.getString(KEY_BAN_PREFIX + userId, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, BanInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** True while the logged-in user's record says banned. */
    public boolean isBanned() {
        BanInfo info = getBanInfo(UserManager.userId);
        return info != null && "1".equals(info.state);
    }

    /**
     * Records that the server refused userId's request as a violation (code 406): the account is
     * marked banned and the violation warning is shown.
     */
    public void showBanDialog(Activity activity, String userId) {
        BanInfo info = getBanInfo(userId);
        if (info == null) {
            info = new BanInfo(userId);
        }
        info.state = "1";
        info.count++;
        info.time = System.currentTimeMillis();
        saveBanInfo(info);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        NoticeDialog dialog = new NoticeDialog(activity);
        dialog.setNoticeType(2);
        dialog.setViolationCount(info.count);
        dialog.show();
    }

    /** The server reports userId as not banned (any more). */
    public void updateBanStatus(String userId) {
        BanInfo info = getBanInfo(userId);
        if (info == null) {
            return;
        }
        info.state = "0";
        info.time = System.currentTimeMillis();
        saveBanInfo(info);
    }

    public void clearBanInfo(String userId) {
        SharedPreferences sp = prefs();
        if (sp != null && userId != null) {
            sp.edit().remove(KEY_BAN_PREFIX + userId).apply();
        }
    }

    /**
     * Keeps the illegal texts of the last reply as the sensitive words; an empty list clears them.
     */
    public synchronized void saveIllegalTexts(List<String> illegalTexts) {
        sensitiveWords.clear();
        if (illegalTexts != null) {
            for (String word : illegalTexts) {
                if (word != null && !word.trim().isEmpty()) {
                    sensitiveWords.add(word);
                }
            }
        }
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(KEY_WORDS, new Gson().toJson(sensitiveWords)).apply();
        }
    }

    /** A copy of the saved sensitive words; never null. */
    public synchronized List<String> getSensitiveWords() {
        return new ArrayList<>(sensitiveWords);
    }

    /**
     * JSON of the last request that was refused for its content, so an
     * identical repeat can be refused without asking the server; null when none.
     */
    public String getLastInfosJson() {
        SharedPreferences sp = prefs();
        return sp == null ? null : sp.getString(KEY_LAST_INFOS, null);
    }

    private void saveBanInfo(BanInfo info) {
        SharedPreferences sp = prefs();
        if (sp != null && info.userId != null && !info.userId.isEmpty()) {
            sp.edit().putString(KEY_BAN_PREFIX + info.userId, new Gson().toJson(info)).apply();
        }
    }

    private static List<String> readList(String json) {
        try {
            List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

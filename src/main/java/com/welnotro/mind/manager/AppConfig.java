package com.welnotro.mind.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.BaseApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Remote app configuration (feature switches, limits, URLs, update info). fetchConfig GETs
 * {@code ApiConstants.baseUrl() + CONFIG_PATH}; the reply is a JSON object with the keys of
 * {@link Values} (optionally wrapped in {"data": {...}}). The last good reply is kept in
 * SharedPreferences and used until the next successful fetch; keys the server leaves out keep
 * their defaults. ConfigManager is the same class under another name.
 */
public class AppConfig {

    /** Path of the config document under the API base URL. */
    public static final String CONFIG_PATH = "/config/app.json";

    private static final String PREFS = "app_config";
    private static final String KEY_JSON = "json";
    private static final long DEFAULT_FILE_LIMIT = 5L * 1024 * 1024;

    private static volatile AppConfig instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Values values = new Values();
    private OkHttpClient client;

    /** Told when fetchConfig has finished, successfully or not. */
    public interface LoadCallback {
        void finish();
    }

    /**
     * The config keys and their defaults (used until the server says otherwise).
     */
    static class Values {
        /** Preview page; callers append "0" (template) or the preview type. "" = default page. */
        String pptPreviewUrl = "";
        boolean showWechatPay = false;
        /** Address shown on the PC-version screen. "" = the API base URL. */
        String pcUrl = "";
        /** Office material downloads allowed per day. */
        int materialDownloadLimit = 10;
        /** Size limit in bytes of the paper file picker (PaperToPptActivity). */
        long secretKey = DEFAULT_FILE_LIMIT;
        /** Size limit in bytes of the document picker (document to PPT). */
        long textSampleContent = DEFAULT_FILE_LIMIT;
        /** Size limit in bytes of the year-end summary file picker. */
        long extractLimit = DEFAULT_FILE_LIMIT;
        /** Channels for which the online customer-service row is shown. */
        List<String> customerServiceList = new ArrayList<>();
        boolean customerServiceOpen = false;
        String equityPicUrl = "";
        int violationLimit = 3;
        /** Seconds a newly offered coupon stays usable. */
        int coupouTime = 24 * 60 * 60;
        String downloadUrl = "";
        String newVersionCode = "0";
        String nextReleaseVersion = "0";
        String updateContent = "";
        boolean yearEndSummaryEnabled = false;
        /** Whether ban and sensitive-word checks run. */
        boolean banCheckEnabled = true;
    }

    private AppConfig() {
        Values saved = parse(prefsJson());
        if (saved != null) {
            values = saved;
        }
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the config in the background. callback.finish() is always called once, on the main
     * thread, also when the fetch fails (the last good or default values then stay in force).
     */
    public void fetchConfig(final LoadCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(ApiConstants.baseUrl() + CONFIG_PATH).get().build();
        } catch (Exception badUrl) {
            finish(callback);
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                finish(callback);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        String json = body.string();
                        Values fetched = parse(json);
                        if (fetched != null) {
                            values = fetched;
                            saveJson(json);
                        }
                    }
                } catch (Exception ignored) {
                    // keeps the previous values
                }
                finish(callback);
            }
        });
    }

    public String getPptPreviewUrl() {
        String url = values.pptPreviewUrl;
        return isEmpty(url) ? ApiConstants.baseUrl() + "/preview/index.html?type=" : url;
    }

    public boolean isShowWechatPay() {
        return values.showWechatPay;
    }

    public String getPcUrl() {
        String url = values.pcUrl;
        return isEmpty(url) ? ApiConstants.baseUrl() : url;
    }

    public int getMaterialDownloadLimit() {
        return values.materialDownloadLimit;
    }

    /** File size limit in bytes for the paper picker (passed to TextWordActivity as "key"). */
    public long getSecretKey() {
        return values.secretKey;
    }

    /** File size limit in bytes for the document picker (passed to TextWordActivity as "key"). */
    public long getTextSampleContent() {
        return values.textSampleContent;
    }

    /** File size limit in bytes for the year-end file picker (passed to TextWordActivity as "key"). */
    public long getExtractLimit() {
        return values.extractLimit;
    }

    /** Never null. */
    public List<String> getCustomerServiceList() {
        List<String> list = values.customerServiceList;
        return list == null ? new ArrayList<>() : list;
    }

    public boolean isCustomerServiceOpen() {
        return values.customerServiceOpen;
    }

    /** Whether the current user is a member; the membership state itself lives in VipManager. */
    public boolean isVip() {
        return VipManager.getInstance().isVip();
    }

    public String getEquityPicUrl() {
        return values.equityPicUrl == null ? "" : values.equityPicUrl;
    }

    public int getViolationLimit() {
        return values.violationLimit;
    }

    /** Seconds a newly offered coupon stays usable. */
    public int getCoupouTime() {
        return values.coupouTime;
    }

    public String getDownloadUrl() {
        return values.downloadUrl == null ? "" : values.downloadUrl;
    }

    /** Version code of the newest release as a number string; "0" when unknown. */
    public String getNewVersionCode() {
        return number(values.newVersionCode);
    }

    public String getUpdateContent() {
        return values.updateContent == null ? "" : values.updateContent;
    }

    /** Version code of the next release as a number string; "0" when unknown. */
    public String getNextReleaseVersion() {
        return number(values.nextReleaseVersion);
    }

    public boolean isYearEndSummaryEnabled() {
        return values.yearEndSummaryEnabled;
    }

    public boolean isBanCheckEnabled() {
        return values.banCheckEnabled;
    }

    private void finish(LoadCallback callback) {
        if (callback != null) {
            mainHandler.post(callback::finish);
        }
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .callTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** Parses a config document; null when it is not a JSON object. */
    static Values parse(String json) {
        if (isEmpty(json)) {
            return null;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonObject object = root.getAsJsonObject();
            if (object.has("data") && object.get("data").isJsonObject()) {
                object = object.getAsJsonObject("data");
            }
            return new Gson().fromJson(object, Values.class);
        } catch (Exception e) {
            return null;
        }
    }

    private static String number(String s) {
        if (s == null) {
            return "0";
        }
        String t = s.trim();
        return t.matches("-?\\d+") ? t : "0";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String prefsJson() {
        SharedPreferences sp = prefs();
        return sp == null ? null : sp.getString(KEY_JSON, null);
    }

    private static void saveJson(String json) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(KEY_JSON, json).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

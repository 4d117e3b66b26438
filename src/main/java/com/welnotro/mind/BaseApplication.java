package com.welnotro.mind;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;

import com.fenvero.common.SdkManager;
import com.fenvero.common.bean.BaseConfig;
import com.hjq.toast.Toaster;
import com.umeng.commonsdk.UMConfigure;
import com.welnotro.mind.utils.SPUtils;

import java.util.Locale;

/**
 * The application: keeps the static application context and device id, shows toasts from the
 * start, and initialises the analytics SDKs only once the user has agreed to the privacy policy
 * (SplashActivity calls initSdks after consent).
 */
public class BaseApplication extends Application {

    /** Snowplow namespace that MineFragment looks the tracker up by. */
    public static final String APP_TRACKER = "appTracker";

    private static volatile BaseApplication instance;
    private static volatile Context appContext;
    private static volatile String deviceId;

    private boolean sdksInitialised;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(withLanguage(base));
    }

    /**
     * The context in the language chosen in SetLanguageActivity: SP "language" "zh" or "en";
     * "zh-CN" (or none) follows the system.
     */
    public static Context withLanguage(Context base) {
        String language = base.getSharedPreferences(SPUtils.FILE_NAME, MODE_PRIVATE).getString("language", "zh-CN");
        if (!language.equals("zh") && !language.equals("en")) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return base.createConfigurationContext(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        Toaster.init(this);
        // Every RxHttp request goes through the client that adds the common params and encrypts.
        rxhttp.HttpSender.init(api.ApiEndpoints.buildClient());
        SdkManager.getInstance().setApplication(this);
        // RxHttp requests go through the app's client, whose interceptors add the common "base"
        // parameters (user, session, device) and encrypt the envelope.
        rxhttp.HttpSender.init(api.ApiEndpoints.buildClient());
    }

    public static BaseApplication getInstance() {
        if (instance == null) {
            Application app = currentApplication();
            if (app instanceof BaseApplication) {
                instance = (BaseApplication) app;
            }
        }
        return instance;
    }

    /**
     * The application context; before onCreate (or when another Application class runs, as in
     * some tests) the process's current application is used.
     */
    public static Context getAppContext() {
        if (appContext == null) {
            Application app = currentApplication();
            if (app != null) {
                appContext = app.getApplicationContext();
            }
        }
        return appContext;
    }

    public static Context getContext() {
        return getAppContext();
    }

    /**
     * The device id SplashActivity set after consent, or "" before that. (It cannot be called
     * getDeviceId: Context has an instance method of that name since API 34.)
     */
    public static String getAppDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    /**
     * Initialises the analytics SDKs and the request identity. Call only after the user has agreed
     * to the privacy policy; later calls do nothing.
     */
    public synchronized void initSdks() {
        if (sdksInitialised) {
            return;
        }
        sdksInitialised = true;
        UMConfigure.submitPolicyGrantResult(this, true);
        AppConfig.getInstance().init();
        SdkManager sdk = SdkManager.getInstance();
        sdk.setApplication(this);
        try {
            sdk.getConfig();
        } catch (Exception noConfig) {
            sdk.setConfig(new BaseConfig());
        }
        try {
            sdk.requestOaid(this, null);
            sdk.createTracker(APP_TRACKER, BuildConfig.DEBUG_ENABLED);
        } catch (Exception e) {
            // analytics must never stop the app from starting
        }
    }

    public void initUa() {
        AppConfig.getInstance().initUa();
    }

    /**
     * Starts the launcher activity in a fresh task and ends this process, so every in-memory
     * state is rebuilt from storage.
     */
    public void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        Process.killProcess(Process.myPid());
    }

    private static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * A process-wide singleton that holds the application, user id and BaseConfig, builds one cached
 * Snowplow tracker from them, and fetches the device OAID through Umeng with limited retries.
 * Callers must supply a config through init or setConfig, and an Application through
 * setApplication or requestOaid, before createTracker runs; otherwise the config lookup throws and
 * tracker creation fails. When a valid OAID arrives, it is written into the same config and then
 * forwarded to the caller's listener.
 */
package com.fenvero.common;

import android.app.Application;
import android.util.Log;

import com.fenvero.common.bean.BaseConfig;
import com.fenvero.common.utils.AppUtils;
import com.fenvero.common.utils.StringUtils;
import com.snowplowanalytics.snowplow.Snowplow;
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration;
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration;
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration;
import com.snowplowanalytics.snowplow.controller.TrackerController;
import com.snowplowanalytics.snowplow.network.HttpMethod;
import com.snowplowanalytics.snowplow.tracker.LogLevel;
import com.snowplowanalytics.snowplow.util.TimeMeasure;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.concurrent.TimeUnit;

public class SdkManager implements SdkHost.SdkApi {

    public static final String TAG = "MySdk";
    private final int maxOaidRetries = 3;

    private BaseConfig config;

    private Application application;
    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a half-built instance.
     */
    private static volatile SdkManager instance = null;
    /**
     * This is static, so it is shared by every caller; init overwrites it through the instance as
     * well.
     */
    public static String userId;
    private SdkManager() {
    }
    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public static void setUserId(String uuid) {
        SdkManager.userId = uuid;
    }

    public static String getUserId() {
        return SdkManager.userId;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return this.application;
    }


    /**
     * Counts OAID retries across all requestOaid calls on the singleton and is never reset, so the
     * retry limit applies to the whole process.
     */
    int retryCount = 0;
    NetworkConfiguration networkConfig = new NetworkConfiguration("https://trackers.example", HttpMethod.POST);
    TrackerConfiguration trackerConfig = null;

    SessionConfiguration sessionConfig = null;


    // build tracker
    private TrackerController tracker = null;


    /**
     * Builds the tracker only on the first call. Later calls return the cached controller and
     * ignore any new apiKey or debug value. A missing config makes getConfig throw, and that is
     * rethrown as a RuntimeException.
     */
    public TrackerController createTracker(String apiKey, boolean debug) {
        if (tracker == null) {
            try {
                trackerConfig =
                        new TrackerConfiguration(AppUtils.getAppId(SdkManager.getInstance().getConfig()))
                                .base64encoding(false)
                                .sessionContext(true)
                                .platformContext(true)
                                .lifecycleAutotracking(true)
                                .screenViewAutotracking(true)
                                .screenContext(true)
                                .applicationContext(true)
                                .exceptionAutotracking(true)
                                .installAutotracking(true)
                                .userAnonymisation(false);
                if (debug) {
                    trackerConfig.logLevel(LogLevel.VERBOSE);
                } else {
                    trackerConfig.logLevel(LogLevel.ERROR);

                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Sessions time out after 30 seconds both in the foreground and in the background, and
            // a restart begins a new session.
            sessionConfig = new SessionConfiguration(new TimeMeasure(30L, TimeUnit.SECONDS), new TimeMeasure(30L, TimeUnit.SECONDS)).continueSessionOnRestart(false);
            tracker =
                    Snowplow.createTracker(getApplication(), apiKey, networkConfig, trackerConfig, sessionConfig);
        }

        return tracker;
    }

    /**
     * Throws instead of returning null, so each caller has to handle the missing-config case.
     */
    public BaseConfig getConfig() throws Exception {
        if(config == null){
            throw  new Exception("config is null");
        }else{
            return config;
        }
    }

    /**
     * Stores the context as the application, so this also satisfies createTracker's need for
     * getApplication.
     */
    public void requestOaid(Application context, OnGetOaidListener listener) {
        this.application = context;
        UMConfigure.getOaid(context, new OaidListener(this, listener,context));
    }


    class OaidListener implements OnGetOaidListener {

        final SdkManager sdkManager;
        final OnGetOaidListener listener;
        final Application application;

        OaidListener(SdkManager sdkManager, OnGetOaidListener listener, Application application) {
            this.sdkManager = sdkManager;
            this.listener = listener;
            this.application = application;
        }

        @Override
        public void onGetOaid(String s) {
            Log.d(TAG, "getUMOaid::" + s);

            // Example: with an invalid value every time, retryCount goes 0, 1, 2, 3 over four
            // callbacks. After that no further request is made, and the caller's listener is never
            // called.
            if (!StringUtils.isValid(s)) {
                Log.d(TAG, "mCurrentMaxOAID == " + sdkManager.retryCount);
                // request the OAID again after a delay, up to maxOaidRetries times
                if (sdkManager.retryCount < maxOaidRetries) {
                    sdkManager.retryCount++;
                    sdkManager.postDelayed(new RetryRunnable(this), 5000);
                }
            } else {
                // A missing config is only logged here; the listener below still receives the
                // OAID.
                try {
                    sdkManager.getConfig().setOaid(s);
                } catch (Exception e){
                    Log.e(TAG, e.getMessage().toString());
                }

                if (null != listener) {
                    listener.onGetOaid(s);
                }


            }
        }

        /**
         * Each retry calls requestOaid again with the original application and listener, which
         * creates a fresh OaidListener while sharing the same retryCount.
         */
        class RetryRunnable implements Runnable {

            final OaidListener oaidListener;

            RetryRunnable(OaidListener oaidListener) {
                this.oaidListener = oaidListener;
            }

            @Override
            public void run() {
                sdkManager.requestOaid(oaidListener.application, oaidListener.listener);
            }
        }
    }



    /**
     * Sets the static userId and the config together; call this before createTracker.
     */
    public void init(String uuid, BaseConfig config) {
        this.userId = uuid;
        this.config = config;
    }
    public void setConfig(BaseConfig config) {
        this.config = config;
    }
}

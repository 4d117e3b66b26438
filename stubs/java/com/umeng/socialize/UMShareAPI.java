/* Stand-in for Umeng's UMShareAPI (com.umeng.umsdk:share-core), which no registry serves.
 * WeChat sign-in through Umeng is a service that is not available here: getPlatformInfo answers
 * the listener's onError exactly as the real SDK does when WeChat is not
 * installed (the message contains "没有安装应用"). Only a test can supply a signed-in profile,
 * through setTestPlatformInfo. Listeners are answered on the main thread, after the call returns. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** Message of the error answered when the platform's app is not installed. */
    public static final String NOT_INSTALLED_MESSAGE = "错误码：2008 错误信息：没有安装应用";

    private static volatile UMShareAPI instance;
    private static volatile Map<String, String> testPlatformInfo;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            synchronized (UMShareAPI.class) {
                if (instance == null) {
                    instance = new UMShareAPI();
                }
            }
        }
        return instance;
    }

    /**
     * For tests only: makes getPlatformInfo answer onComplete with a copy of
     * this profile map (e.g. name, unionid, gender, iconurl), as if the user had signed in with
     * WeChat. Pass null to go back to the default "WeChat not installed" error.
     */
    public static void setTestPlatformInfo(Map<String, String> platformInfo) {
        testPlatformInfo = platformInfo == null ? null : new HashMap<>(platformInfo);
    }

    /** Fetches the user's profile on the platform: answers onError (not installed) unless a test supplied one. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    /** Revokes the authorisation; the stand-in keeps none, so this always completes. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, Collections.<String, String>emptyMap());
        });
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> profile = testPlatformInfo;
        mainHandler.post(() -> {
            listener.onStart(platform);
            if (profile != null) {
                listener.onComplete(platform, action, new HashMap<>(profile));
            } else {
                listener.onError(platform, action, new Throwable(NOT_INSTALLED_MESSAGE));
            }
        });
    }
}

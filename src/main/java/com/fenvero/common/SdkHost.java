package com.fenvero.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Host-side services the SDK manager relies on.
 */
public final class SdkHost {

    private SdkHost() {
    }

    /** Implemented by SdkManager; gives it delayed work on the main thread. */
    public interface SdkApi {

        /** Runs the task on the main thread after delayMillis. */
        default void postDelayed(Runnable task, long delayMillis) {
            new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
        }
    }
}

/* Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common), which no registry serves.
 * Umeng is an analytics service, so nothing is sent anywhere: the policy answer is only
 * remembered, and getOaid answers its listener with an empty string, which is what the real
 * SDK answers when the device has no OAID. */
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public final class UMConfigure {

    /** null until the app reports the user's answer to the privacy policy. */
    private static volatile Boolean policyGranted;

    private UMConfigure() {
    }

    /** Records whether the user accepted the privacy policy. */
    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    /** Answers the listener on the main thread with an empty string: no OAID is available. */
    public static void getOaid(Context context, final OnGetOaidListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(""));
    }
}

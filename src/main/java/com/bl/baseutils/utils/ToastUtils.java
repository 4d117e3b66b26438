/*
 * Every public method ends in toast(). String resources are resolved first; null contexts and null
 * or empty text are dropped. The toast is shown with the application context where there is one.
 */
package com.bl.baseutils.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts. show, showToast and showShort are the same call under the names callers use; a
 * call from a background thread is posted to the main thread.
 */
public final class ToastUtils {

    /**
     * Created when the class loads and tied to the main looper, so loading the class from any
     * thread works.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        toast(context, message);
    }

    public static void show(Context context, int messageRes) {
        toast(context, text(context, messageRes));
    }

    public static void showToast(Context context, String message) {
        toast(context, message);
    }

    public static void showToast(Context context, int messageRes) {
        toast(context, text(context, messageRes));
    }

    public static void showShort(Context context, String message) {
        toast(context, message);
    }

    private static String text(Context context, int messageRes) {
        // A null context gives null text, which toast() then ignores. getString throws
        // Resources.NotFoundException for an unknown id.
        return context == null ? null : context.getString(messageRes);
    }

    private static void toast(Context context, String message) {
        if (context == null || message == null || message.isEmpty()) {
            return;
        }
        // The application context lives past the caller, so a toast posted from a closing activity
        // does not hold that activity. If getApplicationContext() returns null, the given context
        // is used instead.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, message, Toast.LENGTH_SHORT).show());
        }
    }
}

/* Stand-in for Toaster (com.github.getActivity:Toaster), which no registry serves: static helpers
 * that show an android.widget.Toast on the main thread (posting there when called from another
 * thread), with the Application given to init(Application); before init nothing is shown. */
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile Application application;

    private Toaster() {
    }

    /** Keeps the application used to create toasts. */
    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT, 0);
    }

    public static void show(int id) {
        show(stringOf(id));
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void showLong(CharSequence text) {
        showToast(text, Toast.LENGTH_LONG, 0);
    }

    public static void showLong(int id) {
        showLong(stringOf(id));
    }

    public static void delayedShow(Object object, long delayMillis) {
        showToast(object != null ? object.toString() : "null", Toast.LENGTH_SHORT, delayMillis);
    }

    private static CharSequence stringOf(int id) {
        Context context = context();
        if (context == null) {
            return String.valueOf(id);
        }
        try {
            return context.getResources().getText(id);
        } catch (Resources.NotFoundException e) {
            // Like the library: an id that is not a string resource is shown as a number.
            return String.valueOf(id);
        }
    }

    private static void showToast(CharSequence text, int duration, long delayMillis) {
        if (text == null || text.length() == 0) {
            return;
        }
        Runnable task = () -> {
            Context context = context();
            if (context != null) {
                Toast.makeText(context, text, duration).show();
            }
        };
        if (delayMillis > 0) {
            MAIN.postDelayed(task, delayMillis);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    private static Context context() {
        return application;
    }
}

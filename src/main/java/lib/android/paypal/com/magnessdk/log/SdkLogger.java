package lib.android.paypal.com.magnessdk.log;

import android.util.Log;

/**
 * The SDK's logger: a thin wrapper over android.util.Log. The level is an android.util.Log
 * priority (Log.DEBUG, Log.ERROR, ...); levels below VERBOSE count as DEBUG. The tag is the
 * simple name of the reporting class.
 */
public final class SdkLogger {
    private SdkLogger() {
    }

    public static void log(Class<?> source, int level, String message) {
        Log.println(priority(level), tag(source), String.valueOf(message));
    }

    public static void logException(Class<?> source, int level, Throwable throwable) {
        Log.println(priority(level), tag(source), Log.getStackTraceString(throwable));
    }

    private static String tag(Class<?> source) {
        return source == null ? "MagnesSDK" : source.getSimpleName();
    }

    private static int priority(int level) {
        return (level < Log.VERBOSE || level > Log.ASSERT) ? Log.DEBUG : level;
    }
}

package lib.android.paypal.com.magnessdk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Base64;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

import lib.android.paypal.com.magnessdk.log.SdkLogger;

/**
 * Contains all the utility functions that the SDK uses.
 */
public final class SdkUtils {
    private SdkUtils() {
    }

    /**
     * Close an object quietly
     */
    public static void closeQuietly(Class<?> exceptionSource, Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                SdkLogger.logException(exceptionSource, Log.DEBUG, e);
            }
        }
    }

    /**
     * Decode a Base64-encoded string to a plain text in UTF-8 format
     * 
     * @param content
     *            Encoded string
     * @return Plain text
     * @throws UnsupportedEncodingException
     */
    static String decodeBase64(String content) throws UnsupportedEncodingException {
        final byte[] data = Base64.decode(content, Base64.NO_WRAP);
        // Naming the charset by string is what forces the checked UnsupportedEncodingException.
        // Malformed input already fails in decode with IllegalArgumentException.
        return new String(data, "UTF-8");
    }

    /**
     * Casts the object if it is an instance of the given class, else returns null.
     */
    @SuppressWarnings("unchecked")
    static <T> T castIfInstance(Object obj, Class<T> objClass) {
        // isAssignableFrom also accepts subclasses and implementations. A null obj gives null, not
        // an exception.
        if (obj != null && objClass.isAssignableFrom(obj.getClass())) {
            return (T) obj;
        }
        return null;
    }

    static String randomUuid(boolean withHyphens) {
        // With hyphens the result is 36 characters. Without them it is 32 hex characters.
        return withHyphens ? UUID.randomUUID().toString() : UUID.randomUUID().toString()
                .replaceAll("-", "");
    }

    static boolean isEmptyValue(Object obj) {
        if (obj == null) {
            return true;
        }
        // Only null, "", Long 0 and Integer 0 are empty among the checked types, and every other
        // type counts as empty. So Integer 5 gives false but Double 3.0 or Boolean true gives
        // true.
        return (obj instanceof String) ? ((String) obj).isEmpty()
                : (obj instanceof Long) ? (Long) obj == 0
                        : (obj instanceof Integer && (Integer) obj != 0) ? false : true;
    }

    static boolean hasResolvableActivity(PackageManager pm, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT, the ones an
        // implicit startActivity could launch.
        List<ResolveInfo> activities = pm.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return activities != null && activities.size() > 0;
    }
}

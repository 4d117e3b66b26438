package com.welnotro.mind.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnotro.mind.BaseApplication;

/**
 * The app's key/value store: one SharedPreferences file, {@link #FILE_NAME}.
 *
 * {@link #get(String, Object)} reads the value in the type of the default (String, Integer,
 * Boolean, Long, Float), so callers cast the result to that type; a stored number of another width
 * is converted. {@link #put(String, Object)} stores by the value's own type, anything else as its
 * toString(); a null value removes the key.
 *
 * Per-feature free trials ({@link #judgeTrialTimes}, {@link #useTrialTimes}): each feature key
 * gets {@link #FREE_TRIAL_TIMES} free use(s), counted under "trial_" + key.
 */
public final class SPUtils {

    public static final String FILE_NAME = "mindppt_config";

    /** Free uses per feature key for a non-member. */
    public static final int FREE_TRIAL_TIMES = 1;

    private static final String TRIAL_PREFIX = "trial_";

    private SPUtils() {
    }

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getAppContext();
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            editor.putFloat(key, ((Double) value).floatValue());
        } else if (value instanceof Short || value instanceof Byte) {
            editor.putInt(key, ((Number) value).intValue());
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Returns the stored value in the type of defaultValue, or defaultValue when the key is absent
     * or its value cannot be read as that type. With a null default the stored object is returned
     * as it is.
     */
    public static Object get(String key, Object defaultValue) {
        Object stored = prefs().getAll().get(key);
        if (stored == null) {
            return defaultValue;
        }
        if (defaultValue == null) {
            return stored;
        }
        if (defaultValue instanceof String) {
            return stored instanceof String ? stored : String.valueOf(stored);
        }
        if (defaultValue instanceof Integer) {
            return stored instanceof Number ? (Object) ((Number) stored).intValue() : defaultValue;
        }
        if (defaultValue instanceof Long) {
            return stored instanceof Number ? (Object) ((Number) stored).longValue() : defaultValue;
        }
        if (defaultValue instanceof Float) {
            return stored instanceof Number ? (Object) ((Number) stored).floatValue() : defaultValue;
        }
        if (defaultValue instanceof Double) {
            return stored instanceof Number ? (Object) ((Number) stored).doubleValue() : defaultValue;
        }
        if (defaultValue instanceof Boolean) {
            return stored instanceof Boolean ? stored : defaultValue;
        }
        return stored;
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    /** True while the feature key still has a free use left. */
    public static boolean judgeTrialTimes(String featureKey) {
        return (Integer) get(TRIAL_PREFIX + featureKey, 0) < FREE_TRIAL_TIMES;
    }

    /** Counts one use of the feature key's free trial. */
    public static void useTrialTimes(String featureKey) {
        int used = (Integer) get(TRIAL_PREFIX + featureKey, 0);
        put(TRIAL_PREFIX + featureKey, used + 1);
    }
}

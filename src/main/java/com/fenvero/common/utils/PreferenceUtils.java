/*
 * Reads and writes typed values in app SharedPreferences files, taken from the application that
 * SdkManager holds; most helpers use the write_data file and a few use link_data.
 * getPreferenceValue and putPreferenceValue pick the SharedPreferences type from the runtime class
 * of the default or stored value. Any other object is stored as Base64 of Java serialization.
 * Edits are saved through EditorCompat, which uses apply when it can and falls back to commit. The
 * named getters and setters fix a key and a default for each setting.
 */
package com.fenvero.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.fenvero.common.SdkManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PreferenceUtils {

    /**
     * WRITE_DATA_KEY and LINK_DATA_KEY serve here as preference file names; CURRENT_ANCHOR_KEY,
     * REWRITE_INTENSITY_KEY and ANCHOR_SPEED_KEY are keys inside write_data.
     */
    public static final String ANDROID_KEY = "KEY_ANDROID";
    public static final String CURRENT_ANCHOR_KEY = "current_anchor";
    public static final String CHAT_DATA_KEY ="chat_data";
    public static final String REWRITE_INTENSITY_KEY = "REWRITE_INTENSITY";
    public static final String WRITE_DATA_KEY = "write_data";
    public static final String LINK_DATA_KEY = "link_data";
    public static final String BACKGROUND_VIDEO_KEY = "BACKGROUND_VIDEO";
    public static final String TOOLS_RESTRICT_KEY = "TOOLS_RESTRICT";
    //主播语速设置
    public static final String ANCHOR_SPEED_KEY = "anchor_speed";
    //常用素材列表
    public static final String COMMONLY_USED_MATERIALS_KEY = "LIST_OF_COMMONLY_USED_VIDEO_MATERIALS";
    public static final String OAID_KEY = "KEY_OAID";

    /**
     * Saves an editor with apply when the Editor class has it, and otherwise with commit.
     */
    private static class EditorCompat {
        /**
         * Looked up once by reflection when the class is first used; null means apply is missing
         * and every save uses commit.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            if (applyMethod != null) {
                try {
                    // apply writes to memory at once and to disk in the background.
                    applyMethod.invoke(editor);
                    return;
                } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
                }
            }
            // Reached when apply is missing or the reflective call fails; commit writes to disk on
            // the calling thread.
            editor.commit();
        }
    }

    /**
     * The default's type decides how the value is read, as in getPreferenceValue.
     */
    public static Object getLinkData(String key, Object defaultValue) {
        return getPreferenceValue(LINK_DATA_KEY, key, defaultValue);
    }
    public static void setAnchorSpeed(int speed) {
        putWriteData(PreferenceUtils.ANCHOR_SPEED_KEY, speed);
    }

    /**
     * 获取主播语速
     */
    public static int getAnchorSpeed() {
        // The default 50 is boxed as an Integer, so the value is read with getInt; the stored
        // value must also be an int.
        return (int) getWriteData(PreferenceUtils.ANCHOR_SPEED_KEY, 50);
    }
    public static Object getWriteData(String key, Object defaultValue) {
        return getPreferenceValue(WRITE_DATA_KEY, key, defaultValue);
    }
    public static void clearPreferences(String prefsName) {
        // Always clears the write_data preferences, whatever name is passed
        SharedPreferences sharedPreferences = SdkManager.getInstance().getApplication().getSharedPreferences(WRITE_DATA_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.clear();
        EditorCompat.applyOrCommit(edit);
    }

    public static Map<String, ?> getAllWriteData() {
        // A live map of every key and value in write_data, whatever their types.
        SharedPreferences sp = SdkManager.getInstance().getApplication().getSharedPreferences(WRITE_DATA_KEY, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    public static void setCurrentAnchor(String data) {
        putWriteData(CURRENT_ANCHOR_KEY, data);
    }
    public static void clearWriteData() {
        clearPreferences(WRITE_DATA_KEY);
    }

    public static boolean hasWriteData(String key) {
        SharedPreferences sp = SdkManager.getInstance().getApplication().getSharedPreferences(WRITE_DATA_KEY, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static void setRewriteIntensity(int value) {
        putWriteData(REWRITE_INTENSITY_KEY, value);
    }
    public static void setRetainToday(String value) {
        putWriteData("isRetainToday", value);
    }

    /**
     * 获取当前主播参数
     */
    public static String getCurrentAnchor() {
        // Returns "{}" when no anchor is stored.
        return (String) PreferenceUtils.getWriteData(CURRENT_ANCHOR_KEY, "{}");
    }

    public static void setActiveTime(String data) {
        putWriteData("activeTime", data);
    }
    public static void putWriteData(String key, Object value) {
        putPreferenceValue(WRITE_DATA_KEY, key, value);
    }
    public static String getActiveTime() {
        return (String) PreferenceUtils.getWriteData("activeTime", "");
    }
    public static void removeFromPreferences(String prefsName, String key) {
        // Always removes from the write_data preferences, whatever name is passed
        SharedPreferences sharedPreferences = SdkManager.getInstance().getApplication().getSharedPreferences(WRITE_DATA_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(key);
        EditorCompat.applyOrCommit(edit);
    }
    public static Object getPreferenceValue(String prefsName, String key, Object defaultValue) {
        Object readObject;
        // The file name is used as given; Context.MODE_PRIVATE keeps the file private to the app.
        SharedPreferences sharedPreferences = SdkManager.getInstance().getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // The default decides the getter, so it must have the same type as the stored value;
        // SharedPreferences throws ClassCastException when they differ.
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        } else {
            // A null default or any non-primitive default lands here; a missing key gives "",
            // which decodes to no bytes.
            String encoded = sharedPreferences.getString(key, "");
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Base64.decode(encoded.getBytes(), Base64.DEFAULT));
            try {
                // An empty or unreadable stream, or an unknown class, throws here and yields
                // defaultValue.
                readObject = new ObjectInputStream(byteArrayInputStream).readObject();
            } catch (IOException e) {
                readObject = defaultValue;
            } catch (ClassNotFoundException e) {
                readObject = defaultValue;
            }
            return readObject;
        }
    }
    /**
     * Types other than the five primitives are written as Base64 of Java serialization. A
     * non-Serializable object fails with an IOException that is only logged, so nothing is stored
     * under the key. A null value is serialized as null and reads back as null.
     */
    public static void putPreferenceValue(String prefsName, String key, Object value) {
        SharedPreferences sharedPreferences = SdkManager.getInstance().getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The runtime type of value chooses the putter, and getPreferenceValue must be called
        // later with a default of the same type.
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                // A value that cannot be serialized throws here, before anything is put under the
                // key.
                new ObjectOutputStream(byteArrayOutputStream).writeObject(value);
                String encoded = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
                edit.putString(key, encoded);
                // Saves the serialized string right away on the calling thread, ahead of the
                // shared save below.
                edit.commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs for every branch, including after a failed serialization, so the editor is always
        // saved once more.
        EditorCompat.applyOrCommit(edit);
    }

    /**
     * 获取智能改写程度
     */
    public static int getRewriteIntensity() {
        // Defaults to 3 when unset; stored as an int.
        return (int) getWriteData(REWRITE_INTENSITY_KEY, 3);
    }

    public static void setLinkData(String key, Object value) {
        putPreferenceValue(LINK_DATA_KEY, key, value);
    }
    public static void removeWriteData(String key) {
        removeFromPreferences(WRITE_DATA_KEY, key);
    }

    public static String getRetainToday() {
        // Returns "" when the key is absent; otherwise the stored String.
        return !hasWriteData("isRetainToday") ? "" : (String) PreferenceUtils.getWriteData("isRetainToday", "");
    }
}

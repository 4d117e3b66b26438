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
     * These strings are stored keys and file names; renaming one orphans values already saved
     * under the old name.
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
     * apply is looked up once when the class loads. If it is missing or the call fails, commit is
     * used instead, which writes synchronously.
     */
    private static class EditorCompat {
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
                    applyMethod.invoke(editor);
                    return;
                } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
                }
            }
            editor.commit();
        }
    }

    /**
     * Link data lives in its own preferences file, so clearing write_data leaves it intact.
     */
    public static Object getLinkData(String key, Object obj) {
        return getPreferenceValue(LINK_DATA_KEY, key, obj);
    }
    public static void setAnchorSpeed(int speed) {
        putWriteData(PreferenceUtils.ANCHOR_SPEED_KEY, speed);
    }

    /**
     * 获取主播语速
     */
    public static int getAnchorSpeed() {
        // The default decides the getter, so a non-int value stored under this key makes
        // SharedPreferences throw ClassCastException.
        return (int) getWriteData(PreferenceUtils.ANCHOR_SPEED_KEY, 50);
    }
    public static Object getWriteData(String key, Object obj) {
        return getPreferenceValue(WRITE_DATA_KEY, key, obj);
    }
    public static void clearPreferences(String str) {
        // Always clears the write_data preferences, whatever name is passed
        SharedPreferences sharedPreferences = SdkManager.getInstance().getApplication().getSharedPreferences(WRITE_DATA_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.clear();
        EditorCompat.applyOrCommit(edit);
    }

    /**
     * The returned map comes straight from SharedPreferences and should not be modified.
     */
    public static Map<String, ?> getAllWriteData() {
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
    public static void setRetainToday(String str) {
        putWriteData("isRetainToday", str);
    }

    /**
     * 获取当前主播参数
     */
    public static String getCurrentAnchor() {
        // Returns "{}" when no anchor has been saved.
        return (String) PreferenceUtils.getWriteData(CURRENT_ANCHOR_KEY, "{}");
    }

    public static void setActiveTime(String data) {
        putWriteData("activeTime", data);
    }
    public static void putWriteData(String key, Object obj) {
        putPreferenceValue(WRITE_DATA_KEY, key, obj);
    }
    public static String getActiveTime() {
        return (String) PreferenceUtils.getWriteData("activeTime", "");
    }
    public static void removeFromPreferences(String str, String str2) {
        // Always removes from the write_data preferences, whatever name is passed
        SharedPreferences sharedPreferences = SdkManager.getInstance().getApplication().getSharedPreferences(WRITE_DATA_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(str2);
        EditorCompat.applyOrCommit(edit);
    }
    /**
     * The runtime type of the default picks the typed getter, so it must match the type that was
     * stored. Any other default, including null, reads a Base64 string and deserializes it. A
     * missing key gives an empty stream, and the resulting IOException returns the default.
     */
    public static Object getPreferenceValue(String str, String str2, Object obj) {
        Object readObject;
        SharedPreferences sharedPreferences = SdkManager.getInstance().getApplication().getSharedPreferences(str, Context.MODE_PRIVATE);
        if (obj instanceof String) {
            return sharedPreferences.getString(str2, (String) obj);
        } else if (obj instanceof Integer) {
            return sharedPreferences.getInt(str2, (Integer) obj);
        } else if (obj instanceof Boolean) {
            return sharedPreferences.getBoolean(str2, (Boolean) obj);
        } else if (obj instanceof Float) {
            return sharedPreferences.getFloat(str2, (Float) obj);
        } else if (obj instanceof Long) {
            return sharedPreferences.getLong(str2, (Long) obj);
        } else {
            String string = sharedPreferences.getString(str2, "");
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Base64.decode(string.getBytes(), Base64.DEFAULT));
            try {
                readObject = new ObjectInputStream(byteArrayInputStream).readObject();
            } catch (IOException e) {
                readObject = obj;
            } catch (ClassNotFoundException e2) {
                readObject = obj;
            }
            return readObject;
        }
    }
    /**
     * Types other than the five primitives are written as Base64 of Java serialization. A
     * non-Serializable object fails with an IOException that is only logged, so nothing is stored
     * under the key. A null obj is serialized as null and reads back as null.
     */
    public static void putPreferenceValue(String str, String str2, Object obj) {
        SharedPreferences sharedPreferences = SdkManager.getInstance().getApplication().getSharedPreferences(str, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        if (obj instanceof String) {
            edit.putString(str2, (String) obj);
        } else if (obj instanceof Integer) {
            edit.putInt(str2, (Integer) obj);
        } else if (obj instanceof Boolean) {
            edit.putBoolean(str2, (Boolean) obj);
        } else if (obj instanceof Float) {
            edit.putFloat(str2, (Float) obj);
        } else if (obj instanceof Long) {
            edit.putLong(str2, (Long) obj);
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                new ObjectOutputStream(byteArrayOutputStream).writeObject(obj);
                String str3 = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
                edit.putString(str2, str3);
                edit.commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        EditorCompat.applyOrCommit(edit);
    }

    /**
     * 获取智能改写程度
     */
    public static int getRewriteIntensity() {
        // Defaults to 3 when nothing is stored.
        return (int) getWriteData(REWRITE_INTENSITY_KEY, 3);
    }

    public static void setLinkData(String key, Object obj) {
        putPreferenceValue(LINK_DATA_KEY, key, obj);
    }
    public static void removeWriteData(String key) {
        removeFromPreferences(WRITE_DATA_KEY, key);
    }

    public static String getRetainToday() {
        // Gives "" when the key was never written.
        return !hasWriteData("isRetainToday") ? "" : (String) PreferenceUtils.getWriteData("isRetainToday", "");
    }
}

/*
 * Typed reads from a Bundle that the implementer supplies through getBundle, tolerant of that
 * Bundle being null. Each getter calls getBundle once. When it returns null, the primitive getters
 * give the passed default and the object getters give null. The one-argument forms delegate to
 * their two-argument siblings with zero or false, so a change there changes both.
 */
package calranex;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import androidx.annotation.Nullable;

public interface BundleAccessor {
    default boolean getBoolean(String key, boolean defaultValue) {
        BaseBundle bundle = getBundle();
        return null == bundle ? defaultValue : bundle.getBoolean(key, defaultValue);
    }

    default int getInt(String key, int defaultValue) {
        BaseBundle bundle = getBundle();
        return null == bundle ? defaultValue : bundle.getInt(key, defaultValue);
    }

    default ArrayList<Integer> getIntegerArrayList(String key) {
        Bundle bundle = getBundle();
        return null == bundle ? null : bundle.getIntegerArrayList(key);
    }

    default String getString(String key) {
        BaseBundle bundle = getBundle();
        return null == bundle ? null : bundle.getString(key);
    }

    default long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * The default is an int that is widened to float before it reaches the Bundle, so
     * getFloat(key) passes 0 as 0.0f.
     */
    default float getFloat(String key, int defaultValue) {
        Bundle bundle = getBundle();
        return null == bundle ? defaultValue : bundle.getFloat(key, defaultValue);
    }

    default boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    default double getDouble(String key, int defaultValue) {
        BaseBundle bundle = getBundle();
        return null == bundle ? defaultValue : bundle.getDouble(key, defaultValue);
    }

    default float getFloat(String key) {
        return getFloat(key, 0);
    }

    default ArrayList<String> getStringArrayList(String key) {
        Bundle bundle = getBundle();
        return null == bundle ? null : bundle.getStringArrayList(key);
    }

    default double getDouble(String key) {
        return getDouble(key, 0);
    }

    /**
     * The cast is unchecked, so a stored value of another Serializable type fails with a
     * ClassCastException where the caller assigns the result, not inside this method.
     */
    default <S extends Serializable> S getSerializable(String key) {
        Bundle bundle = getBundle();
        return null == bundle ? null : (S) bundle.getSerializable(key);
    }

    default <P extends Parcelable> P getParcelable(String key) {
        Bundle bundle = getBundle();
        return null == bundle ? null : bundle.getParcelable(key);
    }

    default int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * The int default is widened to long, and getLong(key) arrives here with 0.
     */
    default long getLong(String key, int defaultValue) {
        BaseBundle bundle = getBundle();
        return null == bundle ? defaultValue : bundle.getLong(key, defaultValue);
    }

    /**
     * May return null; every getter above handles that by falling back to its default or to null.
     */
    @Nullable Bundle getBundle();
}

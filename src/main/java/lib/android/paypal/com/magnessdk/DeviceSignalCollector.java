/*
 * Provides the abstract base for device data collectors. A subclass gathers signals through
 * collectSignals, returns its data from collectDeviceInfo, and supplies the JSONObject that
 * copyJson fills. copyJson and hasPermission are helpers that log their errors through SdkLogger
 * at DEBUG level and never throw them to the caller. The class also holds a block of int constants
 * that subclasses can use.
 */
package lib.android.paypal.com.magnessdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import lib.android.paypal.com.magnessdk.log.SdkLogger;

/**
 * Base class for collectors of device data.
 */
abstract class DeviceSignalCollector {
    /**
     * Marker annotation with no members and SOURCE retention, so it is dropped at compile time and
     * only documents the int parameter of collectSignals.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ExecutionHint {
    }

    /**
     * Second memberless annotation with SOURCE retention, so it also leaves no trace in the class
     * file.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ResultHint {
    }


    /**
     * Returns nothing, so any gathered signals must be kept in subclass state or passed on by the
     * subclass itself.
     */
    abstract void collectSignals(@ExecutionHint int executionHint, Context context);



    abstract JSONObject collectDeviceInfo(Context contextRef);

    /**
     * Factory that copyJson uses for its target; if it returns an object that already has keys,
     * copied keys overwrite matching ones and the rest stay.
     */
    abstract JSONObject newJsonObject();


    /**
     * Makes a shallow copy of the top-level keys only: nested JSONObject or JSONArray values are
     * shared by reference, so changing nested content shows in both objects.
     */
    JSONObject copyJson(JSONObject source) {
        JSONObject copy = newJsonObject();
        Object value;
        Iterator<String> it;
        // A null source throws a NullPointerException here, outside the try, so the caller
        // receives it.
        it = source.keys();
        // The try wraps the whole loop, so the first JSONException stops copying. For example, if
        // the third key fails, a copy holding only the first two keys is returned.
        try {
            while (it.hasNext()) {
                String key = it.next();
                value = source.get(key);
                copy.put(key, value);
            }
        } catch (JSONException exc) {
            SdkLogger.logException(this.getClass(), Log.DEBUG, exc);
        }

        return copy;
    }


    /**
     * Any exception from the check, such as one from a null context, is logged and reported as
     * false, so callers treat failures the same as a denied permission.
     */
    boolean hasPermission(Context context, String permission) {
        try {
            return (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        } catch (Exception e) {
            SdkLogger.logException(this.getClass(), Log.DEBUG, e);
            return false;
        }
    }

    /**
     * Each constant equals the number in its name.
     */
    static final int code87 = 87;
    static final int code86 = 86;
    static final int code85 = 85;
    static final int code84 = 84;
    static final int code83 = 83;
    static final int code82 = 82;
    static final int code81 = 81;
    static final int code80 = 80;
    static final int code79 = 79;
    static final int code78 = 78;
    static final int code77 = 77;
    static final int code76 = 76;
    static final int code75 = 75;
    static final int code74 = 74;
    static final int code73 = 73;
    static final int code72 = 72;
    static final int code71 = 71;
    static final int code70 = 70;
    static final int code69 = 69;
    static final int code68 = 68;
    static final int code67 = 67;
    static final int code66 = 66;
    static final int code65 = 65;
    static final int code64 = 64;
    static final int code63 = 63;
    static final int code62 = 62;
    static final int code61 = 61;
    static final int code60 = 60;
    static final int code59 = 59;
    static final int code58 = 58;
    static final int code57 = 57;
    static final int code56 = 56;
    static final int code55 = 55;
    static final int code54 = 54;
    static final int code53 = 53;
    static final int code52 = 52;
    static final int code51 = 51;
    static final int code50 = 50;
    static final int code49 = 49;
    static final int code48 = 48;
    static final int code47 = 47;
    static final int code46 = 46;
    static final int code45 = 45;
    static final int code44 = 44;
    static final int code43 = 43;
    static final int code42 = 42;
    static final int code41 = 41;
    static final int code40 = 40;
    static final int code39 = 39;
    static final int code38 = 38;
    static final int code37 = 37;
    static final int code36 = 36;
    static final int code35 = 35;
    static final int code34 = 34;
    static final int code33 = 33;
    static final int code32 = 32;
    static final int code31 = 31;
    static final int code30 = 30;
    static final int code29 = 29;
    static final int code28 = 28;
    static final int code27 = 27;
    static final int code26 = 26;
    static final int code25 = 25;
    static final int code23 = 23;
    static final int code22 = 22;
    static final int code21 = 21;
    static final int code20 = 20;
    static final int code19 = 19;
    static final int code18 = 18;
    static final int code17 = 17;
    static final int code16 = 16;
    static final int code15 = 15;
    static final int code14 = 14;
    static final int code13 = 13;
    static final int code12 = 12;
    static final int code11 = 11;
    static final int code10 = 10;
    static final int code9 = 9;
    static final int code8 = 8;
    static final int code7 = 7;
    static final int code6 = 6;
    static final int code5 = 5;
    static final int code4 = 4;
    static final int code3 = 3;
    static final int code2 = 2;
    static final int code1 = 1;
    static final int code0 = 0;
}

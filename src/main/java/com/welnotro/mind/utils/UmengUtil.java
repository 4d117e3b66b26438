package com.welnotro.mind.utils;

import com.umeng.analytics.MobclickAgent;
import com.welnotro.mind.BaseApplication;

/**
 * Usage events, sent to Umeng analytics (MobclickAgent) under their kind:
 * use (a feature was used), use_nonmember (used by a non-member), use_sensitive_words (a request
 * was refused for sensitive words), save (a result was copied/exported/saved) and error_log (an
 * unexpected failure worth reporting).
 */
public final class UmengUtil {

    private UmengUtil() {
    }

    public static void useEvent(String userType, String event) {
        record("use", userType, event);
    }

    public static void useEventNonmember(String userType, String event) {
        record("use_nonmember", userType, event);
    }

    public static void useEventSensitiveWords(String userType, String event) {
        record("use_sensitive_words", userType, event);
    }

    public static void saveEvent(String event) {
        record("save", "", event);
    }

    public static void exportEventLog(String where, String detail) {
        record("error_log", where, detail);
    }

    private static void record(String kind, String label, String value) {
        MobclickAgent.onEvent(BaseApplication.getAppContext(), kind, (label == null || label.isEmpty() ? "" : label + ": ") + value);
    }
}

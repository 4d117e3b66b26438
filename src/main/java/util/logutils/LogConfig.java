package util.logutils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-tag switch for the JSON pretty printer (util.logging.JsonLogger turns its tag on while it
 * prints a block and off afterwards). A tag that was never set counts as enabled.
 */
public final class LogConfig {

    private static final Map<String, Boolean> ENABLED = new ConcurrentHashMap<>();

    private LogConfig() {
    }

    public static void setEnabled(String tag, boolean enabled) {
        if (tag == null) {
            return;
        }
        ENABLED.put(tag, enabled);
    }

    public static boolean isEnabled(String tag) {
        if (tag == null) {
            return true;
        }
        Boolean value = ENABLED.get(tag);
        return value == null || value;
    }
}

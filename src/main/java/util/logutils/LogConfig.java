package util.logutils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-tag switch for the JSON pretty printer (util.logging.JsonLogger turns its tag on while it
 * prints a block and off afterwards).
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
}

/* Stand-in for Snowplow's Snowplow entry point (com.snowplowanalytics:snowplow-android-tracker),
 * which no registry serves. Snowplow is an analytics service that is not available here:
 * createTracker keeps the tracker and its configuration in memory under its namespace and
 * sends nothing. */
package com.snowplowanalytics.snowplow;

import android.content.Context;

import com.snowplowanalytics.snowplow.configuration.Configuration;
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration;
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration;
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration;
import com.snowplowanalytics.snowplow.controller.TrackerController;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Snowplow {

    private static final Map<String, TrackerController> trackers = new LinkedHashMap<>();
    private static TrackerController defaultTracker;

    private Snowplow() {
    }

    /**
     * Creates the tracker for this namespace (replacing one already created with the same
     * namespace) and makes it the default tracker.
     */
    public static synchronized TrackerController createTracker(Context context, String namespace,
                                                               NetworkConfiguration network,
                                                               Configuration... configurations) {
        if (namespace == null) {
            throw new IllegalArgumentException("namespace must not be null");
        }
        TrackerConfiguration trackerConfiguration = null;
        SessionConfiguration sessionConfiguration = null;
        if (configurations != null) {
            for (Configuration configuration : configurations) {
                if (configuration instanceof TrackerConfiguration) {
                    trackerConfiguration = (TrackerConfiguration) configuration;
                } else if (configuration instanceof SessionConfiguration) {
                    sessionConfiguration = (SessionConfiguration) configuration;
                }
            }
        }
        TrackerController tracker = new TrackerController(namespace, network, trackerConfiguration, sessionConfiguration);
        trackers.put(namespace, tracker);
        defaultTracker = tracker;
        return tracker;
    }

    /** The tracker created with this namespace, or null if there is none. */
    public static synchronized TrackerController getTracker(String namespace) {
        return trackers.get(namespace);
    }
}

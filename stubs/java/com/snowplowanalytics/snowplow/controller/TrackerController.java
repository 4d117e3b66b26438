/* Stand-in for Snowplow's TrackerController (com.snowplowanalytics:snowplow-android-tracker),
 * which no registry serves: one named tracker and its configuration, kept in memory. Snowplow
 * analytics is not available here, so no event is ever recorded or sent. */
package com.snowplowanalytics.snowplow.controller;

import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration;
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration;
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration;

public class TrackerController {
    private final String namespace;
    private final NetworkConfiguration network;
    private final TrackerConfiguration trackerConfiguration;
    private final SessionConfiguration sessionConfiguration;
    private volatile String appId;
    private volatile boolean tracking = true;

    /** Built by Snowplow.createTracker. */
    public TrackerController(String namespace, NetworkConfiguration network,
                             TrackerConfiguration trackerConfiguration,
                             SessionConfiguration sessionConfiguration) {
        this.namespace = namespace;
        this.network = network;
        this.trackerConfiguration = trackerConfiguration;
        this.sessionConfiguration = sessionConfiguration;
        this.appId = trackerConfiguration != null ? trackerConfiguration.getAppId() : null;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public NetworkConfiguration getNetwork() {
        return network;
    }

    public TrackerConfiguration getTrackerConfiguration() {
        return trackerConfiguration;
    }

    public SessionConfiguration getSessionConfiguration() {
        return sessionConfiguration;
    }

    public boolean isTracking() {
        return tracking;
    }

    public void pause() {
        tracking = false;
    }

    public void resume() {
        tracking = true;
    }
}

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

    public void setAppId(String appId) {
        this.appId = appId;
    }
}

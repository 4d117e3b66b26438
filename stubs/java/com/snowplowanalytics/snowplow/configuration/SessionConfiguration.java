/* Stand-in for Snowplow's SessionConfiguration (com.snowplowanalytics:snowplow-android-tracker),
 * which no registry serves: session time-outs and whether a session survives an app restart,
 * kept in memory. */
package com.snowplowanalytics.snowplow.configuration;

import com.snowplowanalytics.snowplow.util.TimeMeasure;

public class SessionConfiguration implements Configuration {
    private TimeMeasure foregroundTimeout;
    private TimeMeasure backgroundTimeout;
    private boolean continueSessionOnRestart;

    public SessionConfiguration(TimeMeasure foregroundTimeout, TimeMeasure backgroundTimeout) {
        this.foregroundTimeout = foregroundTimeout;
        this.backgroundTimeout = backgroundTimeout;
    }

    public SessionConfiguration continueSessionOnRestart(boolean continueSession) {
        this.continueSessionOnRestart = continueSession;
        return this;
    }
}

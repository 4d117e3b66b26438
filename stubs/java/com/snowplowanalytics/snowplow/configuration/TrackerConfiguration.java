/* Stand-in for Snowplow's TrackerConfiguration (com.snowplowanalytics:snowplow-android-tracker),
 * which no registry serves: the app id and the tracker's feature flags, kept in memory. Each
 * setter changes this object and returns it, so calls can be chained or used alone. */
package com.snowplowanalytics.snowplow.configuration;

import com.snowplowanalytics.snowplow.tracker.LogLevel;

/**
 * Stores the app id given at construction plus a set of preset flags and a log level. Only the app
 * id can be read back, and a null log level becomes OFF.
 */
public class TrackerConfiguration implements Configuration {
    private String appId;
    private boolean base64encoding = true;
    private boolean sessionContext = true;
    private boolean platformContext = true;
    private boolean applicationContext = true;
    private boolean screenContext = true;
    private boolean lifecycleAutotracking = true;
    private boolean screenViewAutotracking = true;
    private boolean exceptionAutotracking = true;
    private boolean installAutotracking = true;
    private boolean userAnonymisation = false;
    private LogLevel logLevel = LogLevel.OFF;

    public TrackerConfiguration(String appId) {
        this.appId = appId;
    }

    public TrackerConfiguration base64encoding(boolean v) {
        base64encoding = v;
        return this;
    }

    public TrackerConfiguration sessionContext(boolean v) {
        sessionContext = v;
        return this;
    }

    public TrackerConfiguration platformContext(boolean v) {
        platformContext = v;
        return this;
    }

    public TrackerConfiguration applicationContext(boolean v) {
        applicationContext = v;
        return this;
    }

    public TrackerConfiguration screenContext(boolean v) {
        screenContext = v;
        return this;
    }

    public TrackerConfiguration lifecycleAutotracking(boolean v) {
        lifecycleAutotracking = v;
        return this;
    }

    public TrackerConfiguration screenViewAutotracking(boolean v) {
        screenViewAutotracking = v;
        return this;
    }

    public TrackerConfiguration exceptionAutotracking(boolean v) {
        exceptionAutotracking = v;
        return this;
    }

    public TrackerConfiguration installAutotracking(boolean v) {
        installAutotracking = v;
        return this;
    }

    public TrackerConfiguration userAnonymisation(boolean v) {
        userAnonymisation = v;
        return this;
    }

    public TrackerConfiguration logLevel(LogLevel level) {
        logLevel = level == null ? LogLevel.OFF : level;
        return this;
    }

    public String getAppId() {
        return appId;
    }
}

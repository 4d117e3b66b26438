/* Stand-in for Snowplow's LogLevel (com.snowplowanalytics:snowplow-android-tracker), which no
 * registry serves: the tracker's diagnostic log level. */
package com.snowplowanalytics.snowplow.tracker;

public enum LogLevel {
    OFF,
    ERROR,
    VERBOSE
}

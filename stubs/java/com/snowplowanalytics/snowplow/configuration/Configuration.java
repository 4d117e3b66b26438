/* Stand-in for Snowplow's Configuration (com.snowplowanalytics:snowplow-android-tracker), which no
 * registry serves: the common type of the configurations passed to Snowplow.createTracker. */
package com.snowplowanalytics.snowplow.configuration;

public interface Configuration {
}

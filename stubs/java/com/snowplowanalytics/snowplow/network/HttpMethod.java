/* Stand-in for Snowplow's HttpMethod (com.snowplowanalytics:snowplow-android-tracker), which no
 * registry serves: how events would be sent to the collector. */
package com.snowplowanalytics.snowplow.network;

public enum HttpMethod {
    POST
}

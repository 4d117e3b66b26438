/* Stand-in for Snowplow's NetworkConfiguration (com.snowplowanalytics:snowplow-android-tracker),
 * which no registry serves: the collector endpoint and HTTP method. The stand-in keeps them in
 * memory only; nothing is ever sent to the endpoint. */
package com.snowplowanalytics.snowplow.configuration;

import com.snowplowanalytics.snowplow.network.HttpMethod;

public class NetworkConfiguration implements Configuration {
    private final String endpoint;
    private final HttpMethod method;

    public NetworkConfiguration(String endpoint, HttpMethod method) {
        this.endpoint = endpoint;
        this.method = method == null ? HttpMethod.POST : method;
    }
}

package com.welnotro.mind;

import api.ApiEndpoints;

/**
 * Request constants shared by the network classes: the build channel, the "df" value sent in the
 * common request params, the WeChat app id, the ban-session flag, and the one place that decides
 * the API base URL.
 */
public final class ApiConstants {

    /**
     * System property that overrides every API base URL, e.g. "http://127.0.0.1:8080" in tests.
     */
    public static final String BASE_URL_PROPERTY = "mindppt.baseUrl";

    /**
     * WeChat open-platform app id of this build (a placeholder like the other ids in BuildConfig).
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Channel of this build ("oppo", "xiaomi2", "google", ...). Taken from BuildConfig; it is not
     * final so a test can switch the channel-dependent screens.
     */
    public static String CHANNEL = BuildConfig.CHANNEL;

    /**
     * Channel as read at run time. Callers refill it with Utils.getAppChannel() when it is empty.
     */
    public static String channel = CHANNEL;

    /**
     * Same value as channel, kept under the name MainActivity uses.
     */
    public static String appChannel = CHANNEL;

    /**
     * The "df" common request param: the distribution channel the build was published on.
     */
    public static final String DEVICE_FORMAT = BuildConfig.CHANNEL;

    /**
     * Same "df" value under the name ApiEndpoints.buildCommonParams reads.
     */
    public static String df = DEVICE_FORMAT;

    /**
     * Same "df" value under the name CommonParams.buildCommonParams reads.
     */
    public static String deviceFlag = DEVICE_FORMAT;

    /**
     * The entry the remote config's customer-service list must contain for the online
     * customer-service row to show: the channel of this build.
     */
    public static final String CUSTOMER_SERVICE_FLAG = BuildConfig.CHANNEL;

    /**
     * Set while the current user is marked as banned (MineFragment); the next clean server reply
     * then clears the stored ban (ApiRequester).
     */
    public static boolean sessionFlag = false;

    private ApiConstants() {
    }

    public static String getWxAppId() {
        return WX_APP_ID;
    }

    /**
     * The given server URL with its scheme, host and port replaced by the system property
     * {@link #BASE_URL_PROPERTY} when that is set (e.g. "http://127.0.0.1:8080"), so that every
     * server the app talks to can be pointed at this machine; the path is kept.
     */
    public static String hostUrl(String url) {
        String host = System.getProperty(BASE_URL_PROPERTY);
        if (host == null || host.trim().isEmpty()) {
            return url;
        }
        host = host.trim().replaceAll("/+$", "");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^[a-zA-Z]+://[^/?#]*").matcher(url);
        return m.find() ? host + url.substring(m.end()) : url;
    }

    /** The API base URL (ApiEndpoints.bizUrl) without a trailing slash. */
    public static String baseUrl() {
        return ApiEndpoints.bizUrl.trim().replaceAll("/+$", "");
    }
}

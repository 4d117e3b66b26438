/* Stand-in for RxHttp's Param (com.github.liujingxing.rxhttp), which no registry serves: the request
 * description behind rxhttp.RxHttp (method, url, headers, query and path parameters, tags, cache
 * settings) and the static factories for each kind of body. buildRequest() turns it into a real
 * okhttp3.Request; subclasses supply the body. */
package rxhttp.wrapper.param;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.cache.CacheStrategy;

public abstract class Param {

    /** Header that RxHttp.setSyncEnabled sets to "true"/"false"; it is sent like any other header. */
    public static final String syncKey = "data-sync";

    private final String method;
    private String url;
    private Headers.Builder headersBuilder = new Headers.Builder();
    private final List<String[]> queries = new ArrayList<>();      // {name, value or null, "enc"|"raw"}
    private final List<String[]> urlParams = new ArrayList<>();    // {name, value, "enc"|"raw"}
    private final Map<Class<?>, Object> tags = new LinkedHashMap<>();
    private CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private CacheControl cacheControl;
    private String cacheKey;
    private long cacheValidTime = Long.MAX_VALUE;
    private boolean retry = true;

    protected Param(String url, String method) {
        if (url == null) throw new IllegalArgumentException("url can not be null");
        this.url = url;
        this.method = method;
    }

    // ----- factories -----

    public static NoBodyParam get(String url) { return new NoBodyParam(url, "GET"); }
    public static NoBodyParam head(String url) { return new NoBodyParam(url, "HEAD"); }

    public static FormParam postForm(String url) { return new FormParam(url, "POST"); }
    public static FormParam putForm(String url) { return new FormParam(url, "PUT"); }
    public static FormParam patchForm(String url) { return new FormParam(url, "PATCH"); }
    public static FormParam deleteForm(String url) { return new FormParam(url, "DELETE"); }

    public static JsonParam postJson(String url) { return new JsonParam(url, "POST"); }
    public static JsonParam putJson(String url) { return new JsonParam(url, "PUT"); }
    public static JsonParam patchJson(String url) { return new JsonParam(url, "PATCH"); }
    public static JsonParam deleteJson(String url) { return new JsonParam(url, "DELETE"); }

    public static BodyParam postBody(String url) { return new BodyParam(url, "POST"); }
    public static BodyParam putBody(String url) { return new BodyParam(url, "PUT"); }
    public static BodyParam patchBody(String url) { return new BodyParam(url, "PATCH"); }
    public static BodyParam deleteBody(String url) { return new BodyParam(url, "DELETE"); }

    public static BodyParam postRaw(String url) { return new BodyParam(url, "POST"); }
    public static BodyParam putRaw(String url) { return new BodyParam(url, "PUT"); }
    public static BodyParam patchRaw(String url) { return new BodyParam(url, "PATCH"); }
    public static BodyParam deleteRaw(String url) { return new BodyParam(url, "DELETE"); }

    // ----- body, supplied by subclasses -----

    /** The request body, or null for a method without one (GET/HEAD). */
    protected abstract RequestBody buildRequestBody();

    // ----- url -----

    /** The url as given or last set, without the query parameters added here. */
    public String getRelativeUrl() {
        return url;
    }

    public Param setUrl(String url) {
        if (url == null) throw new IllegalArgumentException("url can not be null");
        this.url = url;
        return this;
    }

    /**
     * The full url: "{name}" placeholders filled from addUrlParam and the added query parameters
     * appended. If the url is not absolute yet (no domain set), only the placeholders are filled.
     */
    public String getUrl() {
        HttpUrl httpUrl = buildHttpUrl();
        return httpUrl != null ? httpUrl.toString() : fillUrlParams();
    }

    private String fillUrlParams() {
        String result = url;
        for (String[] p : urlParams) {
            String value = "enc".equals(p[2]) ? p[1] : percentEncode(p[1]);
            result = result.replace("{" + p[0] + "}", value);
        }
        return result;
    }

    private HttpUrl buildHttpUrl() {
        HttpUrl parsed = HttpUrl.parse(fillUrlParams());
        if (parsed == null) return null;
        HttpUrl.Builder builder = parsed.newBuilder();
        for (String[] q : queries) {
            if ("enc".equals(q[2])) builder.addEncodedQueryParameter(q[0], q[1]);
            else builder.addQueryParameter(q[0], q[1]);
        }
        return builder.build();
    }

    private static String percentEncode(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '.' || c == '_' || c == '~') {
                sb.append((char) c);
            } else {
                sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
            }
        }
        return sb.toString();
    }

    public Param addQuery(String key, Object value) {
        queries.add(new String[]{key, value == null ? null : String.valueOf(value), "raw"});
        return this;
    }

    public Param addQuery(Map<String, ?> params) {
        for (Map.Entry<String, ?> e : params.entrySet()) addQuery(e.getKey(), e.getValue());
        return this;
    }

    public Param addAllQuery(String key, List<?> list) {
        for (Object value : list) addQuery(key, value);
        return this;
    }

    public Param addEncodedQuery(String key, Object value) {
        queries.add(new String[]{key, value == null ? null : String.valueOf(value), "enc"});
        return this;
    }

    public Param addEncodedQuery(Map<String, ?> params) {
        for (Map.Entry<String, ?> e : params.entrySet()) addEncodedQuery(e.getKey(), e.getValue());
        return this;
    }

    public Param addAllEncodedQuery(String key, List<?> list) {
        for (Object value : list) addEncodedQuery(key, value);
        return this;
    }

    /** Replaces "{name}" in the url with the percent-encoded value. */
    public Param addUrlParam(String name, Object value) {
        urlParams.add(new String[]{name, String.valueOf(value), "raw"});
        return this;
    }

    /** Replaces "{name}" in the url with the value as is. */
    public Param addEncodedUrlParam(String name, Object value) {
        urlParams.add(new String[]{name, String.valueOf(value), "enc"});
        return this;
    }

    // ----- headers -----

    public Headers getHeaders() {
        return headersBuilder.build();
    }

    public Headers.Builder getHeadersBuilder() {
        return headersBuilder;
    }

    public Param setHeadersBuilder(Headers.Builder builder) {
        this.headersBuilder = builder == null ? new Headers.Builder() : builder;
        return this;
    }

    public String getHeader(String key) {
        return headersBuilder.get(key);
    }

    public Param addHeader(String key, String value) {
        headersBuilder.add(key, value);
        return this;
    }

    /** Adds a header given as one "Name: value" line. */
    public Param addHeader(String line) {
        headersBuilder.add(line);
        return this;
    }

    public Param addNonAsciiHeader(String key, String value) {
        headersBuilder.addUnsafeNonAscii(key, value);
        return this;
    }

    public Param setHeader(String key, String value) {
        headersBuilder.set(key, value);
        return this;
    }

    public Param setNonAsciiHeader(String key, String value) {
        headersBuilder.removeAll(key);
        headersBuilder.addUnsafeNonAscii(key, value);
        return this;
    }

    public Param removeHeader(String key) {
        headersBuilder.removeAll(key);
        return this;
    }

    public Param addHeaders(Map<String, String> headers) {
        for (Map.Entry<String, String> e : headers.entrySet()) addHeader(e.getKey(), e.getValue());
        return this;
    }

    public Param addHeaders(Headers headers) {
        headersBuilder.addAll(headers);
        return this;
    }

    /** Sets each header, replacing any earlier values under the same name. */
    public Param replaceHeaders(Map<String, String> headers) {
        for (Map.Entry<String, String> e : headers.entrySet()) setHeader(e.getKey(), e.getValue());
        return this;
    }

    /** Sets the Range header: "bytes=from-to", or "bytes=from-" when to is negative or below from. */
    public Param setRange(long from, long to) {
        String value = "bytes=" + from + "-";
        if (to >= 0 && to >= from) value += to;
        return setHeader("Range", value);
    }

    // ----- tags -----

    public Param tag(Object tag) {
        return tag(Object.class, tag);
    }

    public <T> Param tag(Class<? super T> type, T tag) {
        if (tag == null) tags.remove(type);
        else tags.put(type, type.cast(tag));
        return this;
    }

    /** The tag stored under type, or null. */
    public <T> T getTag(Class<? extends T> type) {
        return type.cast(tags.get(type));
    }

    // ----- retry / cache -----

    /** Records whether the caller allows retrying; kept on the param and readable with isRetry(). */
    public Param setRetry(boolean enabled) {
        this.retry = enabled;
        return this;
    }

    public Param setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode == null ? CacheMode.ONLY_NETWORK : cacheMode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** Sent as the request's Cache-Control header. */
    public Param setCacheControl(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
        return this;
    }

    /** Key for the response cache; null means one derived from the request (method, url, body). */
    public Param setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    /** How long (ms) a cached response stays usable. */
    public Param setCacheValidTime(long cacheValidTime) {
        this.cacheValidTime = cacheValidTime;
        return this;
    }

    public CacheStrategy getCacheStrategy() {
        return new CacheStrategy(cacheMode, cacheKey, cacheValidTime);
    }

    public boolean isCacheEnabled() {
        return cacheMode != CacheMode.ONLY_NETWORK;
    }

    // ----- request -----

    /** Builds the OkHttp request. The url must be absolute by now (a domain set). */
    public Request buildRequest() {
        HttpUrl httpUrl = buildHttpUrl();
        if (httpUrl == null) throw new IllegalArgumentException("not an absolute http(s) url: " + fillUrlParams());
        Request.Builder builder = new Request.Builder()
                .url(httpUrl)
                .headers(headersBuilder.build())
                .method(method, buildRequestBody());
        if (cacheControl != null) builder.cacheControl(cacheControl);
        for (Map.Entry<Class<?>, Object> e : tags.entrySet()) {
            @SuppressWarnings("unchecked")
            Class<Object> type = (Class<Object>) e.getKey();
            builder.tag(type, e.getValue());
        }
        return builder.build();
    }
}

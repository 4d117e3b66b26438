/*
 * Builds an HTTP request with a fluent API and turns it into an OkHttp Call. Static factories
 * choose a Param by HTTP method and body style, formatting the URL first when arguments are given.
 * Chained setters either forward to that Param or keep timeouts, client and converter on the
 * builder, each returning R. newCall first builds the Request, after tagging the converter and
 * applying the default domain, then a derived OkHttpClient. Both are built once and cached in
 * fields, so later setter calls do not change a request or client that was already built.
 */
package rxhttp;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.callback.ConverterFactory;
import rxhttp.wrapper.callback.ProgressCallback;

import api.ApiEndpoints;

import rxhttp.wrapper.entity.DownloadOffSize;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import rxhttp.wrapper.intercept.CacheInterceptor;
import rxhttp.wrapper.intercept.LogInterceptor;
import rxhttp.wrapper.intercept.ProgressInterceptor;

import rxhttp.wrapper.param.Param;

import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.cache.CacheStrategy;

import rxhttp.wrapper.utils.HttpUtils;

@SuppressWarnings("unchecked")
public class RxHttp<P extends Param, R extends RxHttp> extends BaseRequestBuilder {

    /**
     * Timeouts in milliseconds. They are applied only in buildOkHttpClient and only when non-zero,
     * so the default 0 keeps the base client's own timeout.
     */
    private long readTimeout;
    private long writeTimeout;
    private long connectTimeout;
    /**
     * Base client for this request. setOkClient replaces it, and tagging a ProgressCallback wraps
     * it with a progress interceptor.
     */
    private OkHttpClient okClient = HttpSender.buildClient();
    /**
     * Set by the first buildOkHttpClient call and returned unchanged by every later call.
     */
    private OkHttpClient cachedOkHttpClient;
    /**
     * Null until getRequest first runs. After that getRequest returns this instance without
     * rebuilding it.
     */
    public Request request;
    protected P param;
    /**
     * Reaches the Param only as a tag inside initDefaults, so setConverter must be called before
     * getRequest to take effect.
     */
    protected ConverterFactory converter = HttpSender.getConverter();

    protected RxHttp(P param) {
        this.param = param;
    }

    /**
     * 这里添加默认转换器，以及默认的域名
     */
    private final void initDefaults() {
        // Tags the converter on the Param, then sets the domain, so both are in place before
        // buildRequest reads the Param.
        applyConverter(converter);
        initDefaultDomain();
    }

    /**
     * 以tag的方式把转换器交给请求参数
     */
    private R applyConverter(ConverterFactory converter) {
        param.tag(ConverterFactory.class, converter);
        return (R) this;
    }

    /**
     * 指定一个默认域名
     */
    private void initDefaultDomain() {
        // Joins the Param's relative URL with bizUrl through setDomain. joinUrl leaves a URL
        // starting with "http" as it is, so absolute URLs keep their host.
        setDomain(ApiEndpoints.bizUrl);
    }

    public String getUrl() {
        // Rewrites the Param's URL with the default domain before reading it, so the value
        // returned already includes that domain.
        initDefaultDomain();
        return param.getUrl();
    }

    public String getRelativeUrl() {
        return param.getRelativeUrl();
    }

    public final Request getRequest() {
        // Lazy single build: the first call applies the defaults and builds the Request, and later
        // calls reuse it.
        if (request == null) {
            initDefaults();
            request = param.buildRequest();
        }
        return request;
    }

    public P getParam() {
        return param;
    }

    public R setParam(P param) {
        this.param = param;
        return (R) this;
    }

    public CacheStrategy getCacheStrategy() {
        return param.getCacheStrategy();
    }

    public boolean isCacheEnabled() {
        return param.isCacheEnabled();
    }

    /**
     * 通过请求头传递开关
     *
     * @param enabled [true, false]
     */
    public R setSyncEnabled(boolean enabled) {
        // The flag travels as a header named Param.syncKey whose value is the text "true" or
        // "false".
        param.addHeader(Param.syncKey, String.valueOf(enabled));
        return (R) this;
    }

    /**
     * 设置OkHttpClient
     */
    public R setOkClient(OkHttpClient okClient) {
        // Rejects null at once, because buildOkHttpClient calls newBuilder on this client.
        if (okClient == null) throw new IllegalArgumentException("okClient can not be null");
        this.okClient = okClient;
        return (R) this;
    }

    public R setCacheMode(CacheMode cacheMode) {
        param.setCacheMode(cacheMode);
        return (R) this;
    }

    public R setCacheControl(CacheControl cacheControl) {
        param.setCacheControl(cacheControl);
        return (R) this;
    }

    public R setCacheKey(String cacheKey) {
        param.setCacheKey(cacheKey);
        return (R) this;
    }

    public R setCacheValidTime(long cacheValidTime) {
        param.setCacheValidTime(cacheValidTime);
        return (R) this;
    }

    /**
     * 设置数据转换器
     */
    public R setConverter(ConverterFactory converter) {
        // Rejects null at once, because initDefaults passes this field to the Param as the
        // ConverterFactory tag.
        if (converter == null) throw new IllegalArgumentException("converter can not be null");
        this.converter = converter;
        return (R) this;
    }

    public Headers getHeaders() {
        return param.getHeaders();
    }

    public Headers.Builder getHeadersBuilder() {
        return param.getHeadersBuilder();
    }

    public R setHeadersBuilder(Headers.Builder builder) {
        param.setHeadersBuilder(builder);
        return (R) this;
    }

    public String getHeader(String key) {
        return param.getHeader(key);
    }

    public R setUrl(String url) {
        param.setUrl(url);
        return (R) this;
    }

    /**
     * 将相对地址与域名拼接后设置为请求地址
     */
    public R setDomain(String domain) {
        // Example: relative "/user" with domain "base/" gives "base/user", and relative "user"
        // with domain "base" gives "base/user".
        String url = joinUrl(param.getRelativeUrl(), domain);
        param.setUrl(url);
        return (R) this;
    }

    public R setDefaultDomain() {
        // Uses testUrl, while getRequest and getUrl call initDefaultDomain, which calls setDomain
        // again with bizUrl.
        return setDomain(ApiEndpoints.testUrl);
    }

    public R setDefaultDomainStream() {
        return setDomain(ApiEndpoints.streamUrl);
    }

    public R setHeader(String key, String value) {
        param.setHeader(key, value);
        return (R) this;
    }

    public R setNonAsciiHeader(String key, String value) {
        param.setNonAsciiHeader(key, value);
        return (R) this;
    }

    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        return (R) this;
    }

    public R addHeader(String key, String value, boolean isAdd) {
        // Adds the header only when isAdd is true, so callers can keep chaining without an if
        // statement.
        if (isAdd) {
            param.addHeader(key, value);
        }
        return (R) this;
    }

    public R addNonAsciiHeader(String key, String value) {
        param.addNonAsciiHeader(key, value);
        return (R) this;
    }

    public R removeHeader(String key) {
        param.removeHeader(key);
        return (R) this;
    }

    public R addHeader(String line) {
        param.addHeader(line);
        return (R) this;
    }

    public R addHeader(String line, boolean isAdd) {
        if (isAdd) {
            param.addHeader(line);
        }
        return (R) this;
    }

    public R addHeaders(Map<String, String> headers) {
        param.addHeaders(headers);
        return (R) this;
    }

    public R replaceHeaders(Map<String, String> headers) {
        param.replaceHeaders(headers);
        return (R) this;
    }

    public R addHeaders(Headers headers) {
        param.addHeaders(headers);
        return (R) this;
    }

    public R setRetry(boolean enabled) {
        param.setRetry(enabled);
        return (R) this;
    }

    public R setReadTimeout(long readTimeout) {
        // Stored only on this builder, not on the Param.
        this.readTimeout = readTimeout;
        return (R) this;
    }

    public R setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return (R) this;
    }

    public R setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return (R) this;
    }

    public R addQuery(String key) {
        // Passes a null value, so the query key goes in without a value of its own.
        param.addQuery(key, null);
        return (R) this;
    }

    public R addQuery(String key, Object value) {
        param.addQuery(key, value);
        return (R) this;
    }

    public R addQuery(Map<String, ?> params) {
        param.addQuery(params);
        return (R) this;
    }

    public R addAllQuery(String key, List<?> list) {
        param.addAllQuery(key, list);
        return (R) this;
    }

    public R addEncodedQuery(String key) {
        param.addEncodedQuery(key, null);
        return (R) this;
    }

    public R addEncodedQuery(String key, Object value) {
        param.addEncodedQuery(key, value);
        return (R) this;
    }

    public R addEncodedQuery(Map<String, ?> params) {
        param.addEncodedQuery(params);
        return (R) this;
    }

    public R addAllEncodedQuery(String key, List<?> list) {
        param.addAllEncodedQuery(key, list);
        return (R) this;
    }

    public R addUrlParam(String name, Object value) {
        param.addUrlParam(name, value);
        return (R) this;
    }

    public R addEncodedUrlParam(String name, Object value) {
        param.addEncodedUrlParam(name, value);
        return (R) this;
    }

    public R setRange(long from, long to, boolean isConnLastProgress) {
        // The range always goes to the Param. The DownloadOffSize tag holding the start offset is
        // added only when isConnLastProgress is true and from is zero or more.
        param.setRange(from, to);
        if (isConnLastProgress && from >= 0) {
            param.tag(DownloadOffSize.class, new DownloadOffSize(from));
        }
        return (R) this;
    }

    public R setRange(long from, boolean isConnLastProgress) {
        // Passes -1 as the end of the range.
        return setRange(from, -1, isConnLastProgress);
    }

    public R setRange(long from, long to) {
        return setRange(from, to, false);
    }

    public R setRange(long from) {
        return setRange(from, -1, false);
    }

    public R tag(Object tag) {
        param.tag(tag);
        return (R) this;
    }

    /**
     * 添加自定义tag
     *
     * @param type tag 类型
     * @param tag  tag
     */
    @Override
    public <T> R tag(Class<? super T> type, T tag) {
        param.tag(type, tag);
        //传入进度回调时添加进度拦截器
        if (type == ProgressCallback.class) {
            // Each call with a ProgressCallback type wraps okClient with one more
            // ProgressInterceptor. It must come before buildOkHttpClient, whose cached result
            // would not see this change.
            okClient = okClient.newBuilder()
                    .addInterceptor(new ProgressInterceptor())
                    .build();
        }
        return (R) this;
    }

    /**
     * 构建OkHttpClient，首次构建后缓存复用
     */
    public OkHttpClient buildOkHttpClient() {
        // Returns the cached client, so timeout, cache or client changes made after the first
        // build are ignored.
        if (cachedOkHttpClient != null) return cachedOkHttpClient;

        OkHttpClient baseClient = okClient;
        OkHttpClient.Builder newBuilder = null;

        //是否开启了调试模式，开启了添加调试拦截器
        if (HttpUtils.isDebug()) {
            // In debug mode the LogInterceptor is given the current okClient field, which may
            // already carry a progress interceptor.
            newBuilder = baseClient.newBuilder().addInterceptor(new LogInterceptor(okClient));
        }
        // The builder is created only when some setting needs it. With no debug mode, zero
        // timeouts and ONLY_NETWORK, okClient itself is returned without copying.
        if (connectTimeout != 0) {
            if (newBuilder == null) {
                newBuilder = baseClient.newBuilder();
            }
            newBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeout != 0) {
            if (newBuilder == null) {
                newBuilder = baseClient.newBuilder();
            }
            newBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        if (writeTimeout != 0) {
            if (newBuilder == null) {
                newBuilder = baseClient.newBuilder();
            }
            newBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        // Any cache mode other than ONLY_NETWORK adds a CacheInterceptor built from the Param's
        // cache strategy.
        if (param.getCacheMode() != CacheMode.ONLY_NETWORK) {
            if (newBuilder == null) {
                newBuilder = baseClient.newBuilder();
            }
            newBuilder.addInterceptor(new CacheInterceptor(getCacheStrategy()));
        }
        if (newBuilder != null) {
            baseClient = newBuilder.build();
        }
        // Stores the result so every later call returns the same client.
        return cachedOkHttpClient = baseClient;
    }

    @Override
    public final Call newCall() {
        // The request is built before the client. getRequest runs initDefaults on the first call,
        // and buildOkHttpClient then reads the cache mode and strategy from the same Param.
        Request request = getRequest();
        OkHttpClient okClient = buildOkHttpClient();
        return okClient.newCall(request);
    }

    ///////////////////////////////////////////////////////////////////////////
    // HttpRequest 静态方法
    ///////////////////////////////////////////////////////////////////////////

    public static RxHttpNoBodyParam get(String url, Object... formatArgs) {
        // Example: get("user/%d", 5) formats the URL to "user/5" before creating a Param with no
        // body.
        return new RxHttpNoBodyParam(Param.get(formatUrl(url, formatArgs)));
    }

    public static RxHttpNoBodyParam head(String url, Object... formatArgs) {
        return new RxHttpNoBodyParam(Param.head(formatUrl(url, formatArgs)));
    }

    public static RxHttpFormParam postForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(Param.postForm(formatUrl(url, formatArgs)));
    }

    public static RxHttpFormParam putForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(Param.putForm(formatUrl(url, formatArgs)));
    }

    public static RxHttpFormParam patchForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(Param.patchForm(formatUrl(url, formatArgs)));
    }

    public static RxHttpFormParam deleteForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(Param.deleteForm(formatUrl(url, formatArgs)));
    }

    public static RxHttpJsonParam postJson(String url, Object... formatArgs) {
        return new RxHttpJsonParam(Param.postJson(formatUrl(url, formatArgs)));
    }

    public static RxHttpJsonParam putJson(String url, Object... formatArgs) {
        return new RxHttpJsonParam(Param.putJson(formatUrl(url, formatArgs)));
    }

    public static RxHttpJsonParam patchJson(String url, Object... formatArgs) {
        return new RxHttpJsonParam(Param.patchJson(formatUrl(url, formatArgs)));
    }

    public static RxHttpJsonParam deleteJson(String url, Object... formatArgs) {
        return new RxHttpJsonParam(Param.deleteJson(formatUrl(url, formatArgs)));
    }

    public static RxHttpBodyParam postBody(String url, Object... formatArgs) {
        return new RxHttpBodyParam(Param.postBody(formatUrl(url, formatArgs)));
    }

    public static RxHttpBodyParam putBody(String url, Object... formatArgs) {
        return new RxHttpBodyParam(Param.putBody(formatUrl(url, formatArgs)));
    }

    public static RxHttpBodyParam patchBody(String url, Object... formatArgs) {
        return new RxHttpBodyParam(Param.patchBody(formatUrl(url, formatArgs)));
    }

    public static RxHttpBodyParam deleteBody(String url, Object... formatArgs) {
        return new RxHttpBodyParam(Param.deleteBody(formatUrl(url, formatArgs)));
    }

    public static RxHttpRawParam postRaw(String url, Object... formatArgs) {
        return new RxHttpRawParam(Param.postRaw(formatUrl(url, formatArgs)));
    }

    public static RxHttpRawParam putRaw(String url, Object... formatArgs) {
        return new RxHttpRawParam(Param.putRaw(formatUrl(url, formatArgs)));
    }

    public static RxHttpRawParam patchRaw(String url, Object... formatArgs) {
        return new RxHttpRawParam(Param.patchRaw(formatUrl(url, formatArgs)));
    }

    public static RxHttpRawParam deleteRaw(String url, Object... formatArgs) {
        return new RxHttpRawParam(Param.deleteRaw(formatUrl(url, formatArgs)));
    }

    private static String joinUrl(String url, String domain) {
        // Any URL starting with "http", which includes "https", counts as absolute and is returned
        // without the domain.
        if (url.startsWith("http")) return url;
        if (url.startsWith("/")) {
            if (domain.endsWith("/")) {
                // Drops the URL's leading slash when the domain already ends with one, so the
                // joined URL has a single slash.
                return domain + url.substring(1);
            } else {
                return domain + url;
            }
        } else {
            if (domain.endsWith("/")) {
                return domain + url;
            } else {
                return domain + "/" + url;
            }
        }
    }

    private static String formatUrl(String url, Object... formatArgs) {
        // When the arguments are null or empty the URL is returned as is, so a '%' in a URL with
        // no arguments never goes through String.format.
        if (formatArgs != null && formatArgs.length != 0) {
            return String.format(url, formatArgs);
        }
        return url;
    }

}

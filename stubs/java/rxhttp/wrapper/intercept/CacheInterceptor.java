/* Stand-in for RxHttp's CacheInterceptor (com.github.liujingxing.rxhttp), which no registry serves:
 * applies a CacheStrategy with a process-wide in-memory cache of successful responses (the real
 * library keeps a disk cache; this one is lost when the process ends). */
package rxhttp.wrapper.intercept;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.cache.CacheStrategy;

public class CacheInterceptor implements Interceptor {

    private static final Map<String, Entry> STORE = new ConcurrentHashMap<>();

    private final CacheStrategy strategy;

    public CacheInterceptor(CacheStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String key = strategy.getCacheKey() != null ? strategy.getCacheKey() : defaultKey(request);
        CacheMode mode = strategy.getCacheMode();
        switch (mode) {
            case ONLY_CACHE: {
                Response cached = readCache(key, request);
                if (cached == null) throw new IOException("no cached response for " + key);
                return cached;
            }
            case READ_CACHE_FAILED_REQUEST_NETWORK: {
                Response cached = readCache(key, request);
                return cached != null ? cached : writeCache(key, chain.proceed(request));
            }
            case REQUEST_NETWORK_FAILED_READ_CACHE:
                try {
                    return writeCache(key, chain.proceed(request));
                } catch (IOException e) {
                    Response cached = readCache(key, request);
                    if (cached == null) throw e;
                    return cached;
                }
            case NETWORK_SUCCESS_WRITE_CACHE:
                return writeCache(key, chain.proceed(request));
            default:
                return chain.proceed(request);
        }
    }

    private static String defaultKey(Request request) throws IOException {
        StringBuilder key = new StringBuilder(request.method()).append(' ').append(request.url());
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            key.append(' ').append(buffer.readUtf8());
        }
        return key.toString();
    }

    private Response readCache(String key, Request request) {
        Entry entry = STORE.get(key);
        if (entry == null) return null;
        if (System.currentTimeMillis() - entry.savedAt > strategy.getCacheValidTime()) {
            STORE.remove(key, entry);
            return null;
        }
        return new Response.Builder()
                .request(request)
                .protocol(entry.protocol)
                .code(entry.code)
                .message(entry.message)
                .headers(entry.headers)
                .body(ResponseBody.create(entry.contentType, entry.body))
                .build();
    }

    private static Response writeCache(String key, Response response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) return response;
        ResponseBody body = response.body();
        MediaType contentType = body.contentType();
        byte[] bytes = body.bytes();
        STORE.put(key, new Entry(response.protocol(), response.code(), response.message(),
                response.headers(), contentType, bytes, System.currentTimeMillis()));
        return response.newBuilder().body(ResponseBody.create(contentType, bytes)).build();
    }

    private static final class Entry {
        final Protocol protocol;
        final int code;
        final String message;
        final Headers headers;
        final MediaType contentType;
        final byte[] body;
        final long savedAt;

        Entry(Protocol protocol, int code, String message, Headers headers, MediaType contentType,
              byte[] body, long savedAt) {
            this.protocol = protocol;
            this.code = code;
            this.message = message;
            this.headers = headers;
            this.contentType = contentType;
            this.body = body;
            this.savedAt = savedAt;
        }
    }
}

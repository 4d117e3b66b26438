/* Stand-in for RxHttp's HttpSender (com.github.liujingxing.rxhttp), which no registry serves: holds the
 * shared OkHttpClient and the default converter (Gson JSON) that every rxhttp.RxHttp request starts from. */
package rxhttp;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import rxhttp.wrapper.callback.JsonConverterFactory;
import rxhttp.wrapper.callback.ConverterFactory;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rxhttp.wrapper.utils.HttpUtils;

public final class HttpSender {

    private static OkHttpClient client;
    private static final ConverterFactory converter = new GsonConverter(new GsonBuilder().disableHtmlEscaping().create());

    private HttpSender() {
    }

    /** Sets the client every later RxHttp request uses (e.g. one with the app's interceptors). */
    public static synchronized void init(OkHttpClient okHttpClient) {
        init(okHttpClient, HttpUtils.isDebug());
    }

    /** Sets the shared client and turns request/response logging (LogInterceptor) on or off. */
    public static synchronized void init(OkHttpClient okHttpClient, boolean debug) {
        if (okHttpClient == null) throw new IllegalArgumentException("okHttpClient can not be null");
        client = okHttpClient;
        HttpUtils.setDebug(debug);
    }

    /**
     * The shared client: the one given to init, else a plain client (10 s timeouts) made on first use.
     * The same instance is returned every time, so requests share one connection pool.
     */
    public static synchronized OkHttpClient buildClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** The default converter: objects to a JSON request body and response bodies back, with Gson. */
    public static ConverterFactory getConverter() {
        return converter;
    }

    private static final class GsonConverter implements JsonConverterFactory {
        private final Gson gson;

        GsonConverter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public <T> RequestBody toRequestBody(T value) {
            return RequestBody.create(JSON_MEDIA_TYPE, gson.toJson(value));
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T fromResponseBody(ResponseBody body, Type responseType, boolean closeWhenBuffer)
                throws IOException {
            try {
                if (responseType == String.class) return (T) body.string();
                T result = gson.fromJson(body.charStream(), responseType);
                if (result == null) throw new IOException("empty body for " + responseType);
                return result;
            } catch (com.google.gson.JsonParseException e) {
                throw new IOException("cannot parse body as " + responseType, e);
            } finally {
                if (closeWhenBuffer) body.close();
            }
        }
    }
}

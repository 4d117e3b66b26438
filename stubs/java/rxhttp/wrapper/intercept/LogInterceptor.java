/* Stand-in for RxHttp's LogInterceptor (com.github.liujingxing.rxhttp), which no registry serves: in
 * debug mode, logs each request (method, url, headers, text body) and its response (code, time, up to
 * 64 KB of body) with android.util.Log under the tag "RxHttp". */
package rxhttp.wrapper.intercept;

import java.io.IOException;

import android.util.Log;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class LogInterceptor implements Interceptor {

    private static final String TAG = "RxHttp";
    private static final long MAX_BODY = 64 * 1024;

    private final OkHttpClient okClient;

    /** okClient is the client the request is sent with; its cookie jar's cookies are logged too. */
    public LogInterceptor(OkHttpClient okClient) {
        this.okClient = okClient;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        out.append('\n').append(request.headers());
        if (okClient != null) {
            out.append("cookies: ").append(okClient.cookieJar().loadForRequest(request.url())).append('\n');
        }
        RequestBody body = request.body();
        if (body != null && body.contentLength() <= MAX_BODY) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            out.append(buffer.readUtf8());
        }
        Log.d(TAG, out.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- HTTP FAILED " + request.url() + ": " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1_000_000;
        Log.d(TAG, "<-- " + response.code() + ' ' + response.message() + ' ' + request.url()
                + " (" + tookMs + "ms)\n" + response.peekBody(MAX_BODY).string());
        return response;
    }
}

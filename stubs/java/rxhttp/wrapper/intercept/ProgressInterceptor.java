/* Stand-in for RxHttp's ProgressInterceptor (com.github.liujingxing.rxhttp), which no registry serves:
 * reports download progress of a response body to the ProgressCallback tagged on the request, counting
 * a tagged DownloadOffSize (resumed download) as already received. */
package rxhttp.wrapper.intercept;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.entity.DownloadOffSize;

public class ProgressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ProgressCallback callback = request.tag(ProgressCallback.class);
        ResponseBody body = response.body();
        // Already wrapped by another ProgressInterceptor of the same client: report only once.
        if (callback == null || body == null || body instanceof ProgressBody) return response;
        DownloadOffSize offset = request.tag(DownloadOffSize.class);
        long offSize = offset == null ? 0 : offset.getOffSize();
        return response.newBuilder().body(new ProgressBody(body, callback, offSize)).build();
    }

    private static final class ProgressBody extends ResponseBody {
        private final ResponseBody delegate;
        private final BufferedSource source;

        ProgressBody(ResponseBody delegate, ProgressCallback callback, long offSize) {
            this.delegate = delegate;
            long length = delegate.contentLength();
            long total = length < 0 ? -1 : length + offSize;
            this.source = Okio.buffer(new ForwardingSource(delegate.source()) {
                long current = offSize;
                int lastProgress = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    if (read > 0) current += read;
                    int progress = read == -1 ? 100 : total > 0 ? (int) (current * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        callback.onProgress(progress, current, read == -1 && total < 0 ? current : total);
                    }
                    return read;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            return source;
        }
    }
}

/* Stand-in for RxHttp's Parser (com.github.liujingxing.rxhttp), which no registry serves: turns an
 * OkHttp response into a value (BaseRequestBuilder.toObservable emits it). */
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

public interface Parser<T> {
    T onParse(Response response) throws IOException;
}

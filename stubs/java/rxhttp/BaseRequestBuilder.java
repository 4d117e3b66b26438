/* Stand-in for RxHttp's BaseRequestBuilder (com.github.liujingxing.rxhttp), which no registry serves:
 * the base of the generated rxhttp.RxHttp. A subclass supplies the OkHttp call (newCall); this class
 * runs it on Schedulers.io() and emits the parsed response as an RxJava 3 Observable. */
package rxhttp;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.parse.Parser;

public abstract class BaseRequestBuilder {

    /** Builds a new OkHttp call for this request; each subscription makes one. */
    public abstract Call newCall();

    /** Attaches a typed tag to the request. */
    public abstract <T> BaseRequestBuilder tag(Class<? super T> type, T tag);

    /**
     * Executes the call when subscribed (on Schedulers.io()) and emits what the parser makes of the
     * response, then completes. Disposing cancels the call; I/O and parse errors go to onError.
     */
    public <T> Observable<T> toObservable(Parser<T> parser) {
        Observable<T> observable = Observable.create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            T value;
            try (Response response = call.execute()) {
                value = parser.onParse(response);
            }
            if (value == null) throw new IOException("parser returned null for " + call.request().url());
            emitter.onNext(value);
            emitter.onComplete();
        });
        return observable.subscribeOn(Schedulers.io());
    }

    /**
     * Emits the response body as a String. A response whose status is not 2xx is an error
     * (IOException naming the status code, message and URL), not an emitted value.
     */
    public Observable<String> toObservableString() {
        return toObservable(response -> {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message()
                        + " for " + response.request().url());
            }
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        });
    }
}

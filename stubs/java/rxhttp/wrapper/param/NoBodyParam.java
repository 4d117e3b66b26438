/* Stand-in for RxHttp's NoBodyParam (com.github.liujingxing.rxhttp), which no registry serves: a GET or
 * HEAD request; add() puts query parameters on the url. */
package rxhttp.wrapper.param;

import okhttp3.RequestBody;

public class NoBodyParam extends Param {

    public NoBodyParam(String url, String method) {
        super(url, method);
    }

    /** Adds a query parameter; a null value adds the bare key. */
    public NoBodyParam add(String key, Object value) {
        addQuery(key, value);
        return this;
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }
}

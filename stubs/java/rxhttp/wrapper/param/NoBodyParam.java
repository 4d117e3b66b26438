/* Stand-in for RxHttp's NoBodyParam (com.github.liujingxing.rxhttp), which no registry serves: a GET or
 * HEAD request. */
package rxhttp.wrapper.param;

import okhttp3.RequestBody;

public class NoBodyParam extends Param {

    public NoBodyParam(String url, String method) {
        super(url, method);
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }
}

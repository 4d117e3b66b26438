/* Stand-in for RxHttp's BodyParam (com.github.liujingxing.rxhttp), which no registry serves: a request
 * whose body is given whole (an empty body when none is set). */
package rxhttp.wrapper.param;

import okhttp3.RequestBody;

public class BodyParam extends Param {

    private RequestBody body;

    public BodyParam(String url, String method) {
        super(url, method);
    }

    @Override
    protected RequestBody buildRequestBody() {
        return body != null ? body : RequestBody.create(null, new byte[0]);
    }
}

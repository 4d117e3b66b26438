/* Stand-in for RxHttp's generated RxHttpBodyParam (com.github.liujingxing.rxhttp), which no registry
 * serves: the builder that RxHttp.postBody/putBody/patchBody/deleteBody return; the body is given whole. */
package rxhttp;

import okhttp3.RequestBody;
import rxhttp.wrapper.param.BodyParam;

public class RxHttpBodyParam extends RxHttp<BodyParam, RxHttpBodyParam> {

    public RxHttpBodyParam(BodyParam param) {
        super(param);
    }

    /** Sets the request body sent as is (an empty body if never set). */
    public RxHttpBodyParam setBody(RequestBody body) {
        param.setBody(body);
        return this;
    }
}

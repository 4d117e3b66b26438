/* Stand-in for RxHttp's generated RxHttpBodyParam (com.github.liujingxing.rxhttp), which no registry
 * serves: the builder that RxHttp.postBody/putBody/patchBody/deleteBody return. */
package rxhttp;

import rxhttp.wrapper.param.BodyParam;

public class RxHttpBodyParam extends RxHttp<BodyParam, RxHttpBodyParam> {

    public RxHttpBodyParam(BodyParam param) {
        super(param);
    }
}

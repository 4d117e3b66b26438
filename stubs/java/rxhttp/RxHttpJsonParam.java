/* Stand-in for RxHttp's generated RxHttpJsonParam (com.github.liujingxing.rxhttp), which no registry
 * serves: the builder that RxHttp.postJson/putJson/patchJson/deleteJson return. */
package rxhttp;

import rxhttp.wrapper.param.JsonParam;

public class RxHttpJsonParam extends RxHttp<JsonParam, RxHttpJsonParam> {

    public RxHttpJsonParam(JsonParam param) {
        super(param);
    }
}

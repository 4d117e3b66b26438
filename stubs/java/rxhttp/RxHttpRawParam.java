/* Stand-in for the generated RxHttpRawParam of this app's RxHttp build (com.github.liujingxing.rxhttp),
 * which no registry serves: the builder that RxHttp.postRaw/putRaw/patchRaw/deleteRaw return. */
package rxhttp;

import rxhttp.wrapper.param.BodyParam;

public class RxHttpRawParam extends RxHttp<BodyParam, RxHttpRawParam> {

    public RxHttpRawParam(BodyParam param) {
        super(param);
    }
}

/* Stand-in for RxHttp's generated RxHttpNoBodyParam (com.github.liujingxing.rxhttp), which no registry
 * serves: the builder that RxHttp.get/head return. */
package rxhttp;

import rxhttp.wrapper.param.NoBodyParam;

public class RxHttpNoBodyParam extends RxHttp<NoBodyParam, RxHttpNoBodyParam> {

    public RxHttpNoBodyParam(NoBodyParam param) {
        super(param);
    }
}

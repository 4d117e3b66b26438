/* Stand-in for RxHttp's generated RxHttpNoBodyParam (com.github.liujingxing.rxhttp), which no registry
 * serves: the builder that RxHttp.get/head return; add() puts a query parameter on the URL. */
package rxhttp;

import rxhttp.wrapper.param.NoBodyParam;

public class RxHttpNoBodyParam extends RxHttp<NoBodyParam, RxHttpNoBodyParam> {

    public RxHttpNoBodyParam(NoBodyParam param) {
        super(param);
    }

    /** Adds a query parameter (key=String.valueOf(value); a null value adds the bare key). */
    public RxHttpNoBodyParam add(String key, Object value) {
        param.add(key, value);
        return this;
    }
}

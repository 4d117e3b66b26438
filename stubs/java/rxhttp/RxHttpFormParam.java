/* Stand-in for RxHttp's generated RxHttpFormParam (com.github.liujingxing.rxhttp), which no registry
 * serves: the builder that RxHttp.postForm/putForm/patchForm/deleteForm return; add() puts a field in
 * the application/x-www-form-urlencoded body. */
package rxhttp;

import rxhttp.wrapper.param.FormParam;

public class RxHttpFormParam extends RxHttp<FormParam, RxHttpFormParam> {

    public RxHttpFormParam(FormParam param) {
        super(param);
    }

    /** Adds a form field; see FormParam.add for how values become text. */
    public RxHttpFormParam add(String key, Object value) {
        param.add(key, value);
        return this;
    }
}

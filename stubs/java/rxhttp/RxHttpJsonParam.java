/* Stand-in for RxHttp's generated RxHttpJsonParam (com.github.liujingxing.rxhttp), which no registry
 * serves: the builder that RxHttp.postJson/putJson/patchJson/deleteJson return; add() puts a member in
 * the JSON object sent as the body. */
package rxhttp;

import rxhttp.wrapper.param.JsonParam;

public class RxHttpJsonParam extends RxHttp<JsonParam, RxHttpJsonParam> {

    public RxHttpJsonParam(JsonParam param) {
        super(param);
    }

    /** Adds a member to the JSON body object (maps and lists become nested JSON). */
    public RxHttpJsonParam add(String key, Object value) {
        param.add(key, value);
        return this;
    }
}

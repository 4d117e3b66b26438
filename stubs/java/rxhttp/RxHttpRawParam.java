/* Stand-in for the generated RxHttpRawParam of this app's RxHttp build (com.github.liujingxing.rxhttp),
 * which no registry serves: the builder that RxHttp.postRaw/putRaw/patchRaw/deleteRaw return; the body
 * is raw text with a content type. */
package rxhttp;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rxhttp.wrapper.param.BodyParam;

public class RxHttpRawParam extends RxHttp<BodyParam, RxHttpRawParam> {

    public RxHttpRawParam(BodyParam param) {
        super(param);
    }

    /** Sets the body to the given text with the given content type (an empty body if never set). */
    public RxHttpRawParam setBody(String content, MediaType contentType) {
        param.setBody(RequestBody.create(contentType, content == null ? "" : content));
        return this;
    }
}

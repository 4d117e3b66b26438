/* Stand-in for RxHttp's JsonParam (com.github.liujingxing.rxhttp), which no registry serves: a request
 * whose body is one JSON object, written by the converter tagged on the
 * param (RxHttp tags HttpSender's Gson converter). */
package rxhttp.wrapper.param;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import rxhttp.wrapper.callback.ConverterFactory;
import okhttp3.RequestBody;
import rxhttp.HttpSender;

public class JsonParam extends Param {

    private final Map<String, Object> body = new LinkedHashMap<>();

    public JsonParam(String url, String method) {
        super(url, method);
    }

    @Override
    protected RequestBody buildRequestBody() {
        ConverterFactory converter = getTag(ConverterFactory.class);
        if (converter == null) converter = HttpSender.getConverter();
        try {
            return converter.toRequestBody(body);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot convert the JSON body", e);
        }
    }
}

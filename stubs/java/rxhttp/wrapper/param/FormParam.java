/* Stand-in for RxHttp's FormParam (com.github.liujingxing.rxhttp), which no registry serves: a request
 * whose body is an application/x-www-form-urlencoded form built from add(key, value). */
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class FormParam extends Param {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final List<String[]> fields = new ArrayList<>();

    public FormParam(String url, String method) {
        super(url, method);
    }

    /**
     * Adds a form field. A null value is sent as the empty string; a Map, Collection or array is sent
     * as its JSON text (so a parsed JSON object goes out as JSON, not as Map.toString()); anything
     * else as String.valueOf(value).
     */
    public FormParam add(String key, Object value) {
        fields.add(new String[]{key, toText(value)});
        return this;
    }

    private static String toText(Object value) {
        if (value == null) return "";
        if (value instanceof Map || value instanceof Collection || value.getClass().isArray()) {
            return GSON.toJson(value);
        }
        return String.valueOf(value);
    }

    @Override
    protected RequestBody buildRequestBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (String[] f : fields) builder.add(f[0], f[1]);
        return builder.build();
    }
}

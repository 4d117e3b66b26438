/*
 * Turns form posts whose URL carries c=<digits> into one JSON body. Each form field becomes a key
 * of a single JSON object, and that object's text goes with the captured digits to
 * Base64DES.encrypt2, whose result replaces the body. Requests without a form body or without the
 * command pass through unchanged.
 */
package api;

import android.net.Uri;

import com.welnotro.mind.utils.Base64DES;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a form post {base, cmd, param} as the app's encrypted envelope: the JSON
 * {"base":{..},"cmd":"..","param":{..}} encrypted with Base64DES.encrypt2 under the command id
 * that the URL carries as c=<id>.
 */
public class ApiInterceptor implements Interceptor {

    /**
     * Only digits right after ?, & or / count, so for .../api?c=1203&x=1 group 1 is 1203.
     */
    private static final Pattern COMMAND = Pattern.compile("[?&/]c=(\\d+)");
    private static final MediaType JSON = MediaType.parse("application/json");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Matcher command = COMMAND.matcher(Uri.decode(request.url().toString()));
        if (!(request.body() instanceof FormBody) || !command.find()) {
            return chain.proceed(request);
        }
        FormBody form = (FormBody) request.body();
        JSONObject envelope = new JSONObject();
        try {
            for (int i = 0; i < form.size(); i++) {
                String value = form.value(i);
                // A value starting with '{' is parsed as a nested object, and malformed text there
                // ends as an IOException; any other value, array text included, stays a string.
                envelope.put(form.name(i), value.startsWith("{") ? new JSONObject(value) : value);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        RequestBody body = RequestBody.create(JSON, Base64DES.encrypt2(envelope.toString(), command.group(1)));
        return chain.proceed(request.newBuilder().post(body).build());
    }
}

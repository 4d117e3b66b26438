package api;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common request parameters (ApiEndpoints.buildCommonParams) to the app's form posts as
 * the JSON field "base", beside the "cmd" and "param" that the callers add.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!(request.body() instanceof FormBody)) {
            return chain.proceed(request);
        }
        FormBody form = (FormBody) request.body();
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < form.size(); i++) {
            builder.addEncoded(form.encodedName(i), form.encodedValue(i));
        }
        builder.add("base", new JSONObject(ApiEndpoints.buildCommonParams()).toString());
        return chain.proceed(request.newBuilder().post(builder.build()).build());
    }
}

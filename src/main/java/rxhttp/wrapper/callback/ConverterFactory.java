/*
 * Turns values into OkHttp request bodies and turns response bodies back into objects of a given
 * reflective type. The default toRequestBody ignores its value and returns an empty body with no
 * media type, so implementations override it when requests carry data.
 */
package rxhttp.wrapper.callback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public interface ConverterFactory {
    default <T> RequestBody toRequestBody(T value) throws IOException{
        return RequestBody.create(null,new byte[0]);
    }
    @NotNull <T> T fromResponseBody(@NotNull ResponseBody body, @NotNull Type responseType, boolean closeWhenBuffer) throws IOException;
}

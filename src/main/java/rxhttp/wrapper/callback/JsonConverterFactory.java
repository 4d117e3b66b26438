/*
 * Marks a converter factory as JSON-based and shares the JSON media type with a UTF-8 charset.
 */
package rxhttp.wrapper.callback;

import okhttp3.MediaType;

public interface JsonConverterFactory extends ConverterFactory {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
}

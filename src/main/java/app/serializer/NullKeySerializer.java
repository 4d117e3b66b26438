/*
 * Jackson key serializer that writes a null map key as an empty field name, so that the key still
 * produces a field; any non-null value fails instead of being written.
 */
package app.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.JsonSerializer;

import java.io.IOException;

@Deprecated()
public class NullKeySerializer extends JsonSerializer<Object> {
    public static final String EMPTY_KEY = "";

    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider provider)
        throws IOException {
        // A non-null value raises a JsonMappingException tied to the generator rather than being
        // written as an empty key.
        if (value != null) {
            throw JsonMappingException.from(gen, "Jsr310NullKeySerializer is only for serializing null values.");
        } else {
            gen.writeFieldName(EMPTY_KEY);
        }
    }
}

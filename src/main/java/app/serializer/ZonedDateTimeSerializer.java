/*
 * Jackson serializer that writes a ZonedDateTime as a JSON field name, with the format chosen from
 * SerializationFeature flags on the provider. The constructor is private, so INSTANCE is the only
 * instance.
 */
package app.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.datatype.jsr310.DecimalUtils;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class ZonedDateTimeSerializer extends JsonSerializer<ZonedDateTime> {

    public static final ZonedDateTimeSerializer INSTANCE = new ZonedDateTimeSerializer();

    private ZonedDateTimeSerializer() {
    }

    /**
     * Method used to check if we should write date-time keys as timestamps
     * (true) or not (false).
     */
    private static boolean shouldWriteDateKeysAsTimestamps(SerializerProvider provider) {
        return provider.isEnabled(SerializationFeature.WRITE_DATE_KEYS_AS_TIMESTAMPS);
    }

    /**
     * Method used to check if we should write date-time timestamps as nanoseconds (true) or not (false).
     */
    private static boolean shouldWriteNanoseconds(SerializerProvider provider) {
        return provider.isEnabled(SerializationFeature.WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS);
    }

    @Override
    public void serialize(ZonedDateTime value, JsonGenerator gen, SerializerProvider provider) throws IOException,
        JsonProcessingException {
        // This flag is checked first, so it overrides both timestamp flags; the key then carries
        // the offset and, for region zones, the zone ID in brackets.
        if (provider.isEnabled(SerializationFeature.WRITE_DATES_WITH_ZONE_ID)) {
            gen.writeFieldName(DateTimeFormatter.ISO_ZONED_DATE_TIME.format(value));
        } else if (shouldWriteDateKeysAsTimestamps(provider)) {
            if (shouldWriteNanoseconds(provider)) {
                // Seconds and nanoseconds are joined as a decimal: 5 seconds and 1 nanosecond give
                // 5.000000001.
                gen.writeFieldName(DecimalUtils.toBigDecimal(value.toEpochSecond(), value.getNano()).toString());
            } else {
                // Millisecond precision drops the rest of the nanoseconds: 5 seconds and 1,500,000
                // nanoseconds give 5001.
                gen.writeFieldName(String.valueOf(value.toInstant().toEpochMilli()));
            }
        } else {
            // Keeps only the offset, so two zones with the same offset produce the same key.
            gen.writeFieldName(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value));
        }
    }
}

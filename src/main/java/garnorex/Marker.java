/*
 * Marker annotation for fields with no attributes, kept in class files but hidden from runtime
 * reflection.
 */
package garnorex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface Marker {
}

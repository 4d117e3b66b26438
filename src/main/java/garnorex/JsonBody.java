/*
 * Field annotation with optional className and name; it stays in class files and is not readable
 * by reflection at runtime.
 */
package garnorex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface JsonBody {
    String className() default "";

    String name() default "";
}

/*
 * Field annotation with optional className and name, both of which may be omitted; it is kept in
 * class files and not visible at runtime.
 */
package garnorex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface FieldMapping {

    String className() default "";

    String name() default "";

}

/*
 * Type annotation carrying a name and optional wrapper classes, empty unless given; it stays in
 * class files only.
 */
package garnorex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ClassMapping {

    String name();

    Class<?>[] wrappers() default {};
}

/*
 * Class-level annotation naming a method; it stays in class files but is not visible to runtime
 * reflection.
 */
package garnorex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface BridgeMapping {

    String methodName();


}

/* Stand-in for RxHttp's @Domain (com.github.liujingxing.rxhttp), which no registry serves: marks a
 * static String field as a named base URL. Kept at run time so code can find the fields reflectively. */
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Domain {
    /** The domain's name, e.g. "StreamUrl". */
    String name();
}

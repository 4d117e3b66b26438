/* Stand-in for RxHttp's @DefaultDomain (com.github.liujingxing.rxhttp), which no registry serves: marks
 * the static String field holding the default base URL. Kept at run time for reflective lookup. */
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DefaultDomain {
}

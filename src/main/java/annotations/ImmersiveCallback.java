/*
 * Opt-in marker for Kotlin callers: using any annotation class tagged with it requires an explicit
 * opt-in, and skipping the opt-in is a compile error. It is kept in class files but not visible at
 * runtime.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@kotlin.annotation.MustBeDocumented
@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.ANNOTATION_CLASS)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
@kotlin.RequiresOptIn(
	level = kotlin.RequiresOptIn.Level.ERROR
)
@kotlin.SinceKotlin(version = "1.3")
public @interface ImmersiveCallback {
}

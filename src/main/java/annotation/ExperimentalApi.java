/*
 * Marker annotation with no members for types, methods and constructors, kept in class files but
 * not at run time, with matching Kotlin target and retention metadata.
 */
package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
@kotlin.annotation.Target(
    allowedTargets = { kotlin.annotation.AnnotationTarget.CONSTRUCTOR, kotlin.annotation.AnnotationTarget.CLASS, kotlin.annotation.AnnotationTarget.FUNCTION })
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
public @interface ExperimentalApi {

}

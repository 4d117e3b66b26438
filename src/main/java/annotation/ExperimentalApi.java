package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.ImmersiveCallback;

/**
 * Kept in class files but not readable through reflection at runtime; applies only to types,
 * methods and constructors.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
@meta.OnItemClickListener(
    allowedTargets = { meta.BaseListFragment.CONSTRUCTOR, meta.BaseListFragment.CLASS, meta.BaseListFragment.FUNCTION })
@ImmersiveCallback(meta.BaseImmersiveFragment.BINARY)
public @interface ExperimentalApi {

}

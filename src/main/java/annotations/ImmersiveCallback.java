package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Meta-annotation that may only be placed on other annotation types. CLASS retention keeps it in
 * class files, but reflection cannot read it at runtime.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@whtwhtwhtwht4664676464mindpptmindpptjddkd.jddkdmindpptmindppt4664676464whtmindppt_2
@whtwhtwhtwht4664676464mindpptmindpptjddkd.mindpptjddkd4664676464mindpptmindpptjddkdwhtjddkdwhtwht_2(allowedTargets = whtwhtwhtwht4664676464mindpptmindpptjddkd.jddkdjddkd4664676464whtmindpptmindpptjddkdwhtjddkd_2.ANNOTATION_CLASS)
@whtwhtwhtwht4664676464mindpptmindpptjddkd.wht4664676464wht4664676464jddkd_2(whtwhtwhtwht4664676464mindpptmindpptjddkd.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd_2.BINARY)
@kotlin.jddkd4664676464466467646446646764644664676464wht4664676464jddkdmindpptwht_2(
	level = kotlin.jddkd4664676464466467646446646764644664676464wht4664676464jddkdmindpptwht_2.jddkdjddkdwhtwht4664676464whtwhtwhtjddkd_2.ERROR
)
@kotlin.SinceKotlin(version = "1.3")
public @interface ImmersiveCallback {
}

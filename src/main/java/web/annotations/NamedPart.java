/*
 * Parameter annotation kept at runtime, with a string value defaulting to empty and an encoding
 * defaulting to "binary".
 */
package web.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedPart {
    String value() default "";

    String encoding() default "binary";
}

/*
 * Parameter annotation kept at runtime, requiring a string value and offering a boolean encoded
 * that defaults to false.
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
public @interface NamedEncodedParam {
    String value();

    boolean encoded() default false;
}

package ve.usb.sc.web.security;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * AuthRequired is an annotation that can be added to
 * WebPages or other Components to restrict access via
 * the authentication mechanism.
 *
 */
@Target(ElementType.TYPE)
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface AuthRequired {

    /**
     * The required level to access this Component
     * @return the required level
     */
    AuthLevel value();

    
}

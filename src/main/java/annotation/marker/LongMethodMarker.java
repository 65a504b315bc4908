/*
 * Annotation for methods that carries a long value. It is kept at runtime, documented, and tagged
 * with the Marker meta-annotation.
 */
package annotation.marker;

import annotation.meta.Marker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Marker
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Documented
public @interface LongMethodMarker {
    long value();
}

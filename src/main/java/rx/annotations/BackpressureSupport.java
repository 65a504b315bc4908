package rx.annotations;

import io.reactivex.annotations.BackpressureKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies that the operator or flowable factory supports the given backpressure mode.
 */
@Documented
@Target({ ElementType.TYPE, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface BackpressureSupport {
    /**
     * Indicates the backpressure mode of the operator or class declaring this annotation.
     * @return the backpressure mode supported
     */
    BackpressureKind value();
}

package rx.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies that the operator given Observable, Completable, Single or Maybe factory method runs on a
 * particular scheduler.
 */
@Documented
@Target({ ElementType.CONSTRUCTOR, ElementType.TYPE, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface SchedulerSupport {
    // NONE marks an operator that runs on no particular scheduler. CUSTOM marks one that runs on a
    // scheduler the caller supplies.
    public static final String NONE = "none";
    public static final String CUSTOM = "custom";
    // Values with the io.reactivex: prefix name the standard scheduler the operator uses by
    // default.
    public static final String COMPUTATION = "io.reactivex:computation";
    public static final String IO = "io.reactivex:io";
    public static final String NEW_THREAD = "io.reactivex:new-thread";
    public static final String TRAMPOLINE = "io.reactivex:trampoline";
    public static final String SINGLE = "io.reactivex:single";

    /**
     * The scheduler type associated with the reactive type.
     * @return the scheduler type
     */
    String value();
}

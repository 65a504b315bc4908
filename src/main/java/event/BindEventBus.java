package event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a page that registers itself on EventBus while it is alive. Read at run time with
 * getClass().isAnnotationPresent, so it is kept at run time; it is not inherited, so a generated
 * subclass carries it again.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindEventBus {
}

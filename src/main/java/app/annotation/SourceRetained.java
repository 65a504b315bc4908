/*
 * Marker annotation retained only in source under both Java and Kotlin retention rules.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(value = RetentionPolicy.SOURCE)
public @interface SourceRetained {
}

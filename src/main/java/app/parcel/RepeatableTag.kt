/*
 * A marker annotation for classes and properties, repeatable and kept only in source.
 */
package app.parcel

@Repeatable
@Retention(value = AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class RepeatableTag

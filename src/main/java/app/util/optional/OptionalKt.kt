/*
 * Kotlin extensions on java.util.Optional that turn it into a sequence, list, set or collection
 * entry, or unwrap it with a default value, a fallback computed on demand, or null. Each one
 * checks isPresent before calling get(), so get() never throws on an empty Optional.
 */
package app.util.optional

import java.util.Optional

@SinceKotlin("1.7")
fun <T : Any> Optional<out T>.asSequence(): Sequence<T> {
    return when (isPresent) {
        true -> sequenceOf(get())
        else -> emptySequence()
    }
}

@SinceKotlin("1.7")
fun <R, T : R> Optional<T>.getOrDefault(defaultValue: R): R {
    return when (isPresent) {
        true -> get()
        else -> defaultValue
    }
}

@SinceKotlin("1.7")
inline fun <R, T : R> Optional<T>.getOrElse(defaultValue: () -> R): R {
    return when (isPresent) {
        true -> get()
        else -> defaultValue()
    }
}

@SinceKotlin("1.7")
fun <T : Any> Optional<T>.getOrNull(): T? {
    // orElse(null) yields null when the Optional is empty.
    return orElse(null)
}

@SinceKotlin("1.7")
fun <T : Any, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    if (isPresent) { // /!\ isPresent <=> get() != null
        destination.add(get())
    }
    return destination
}

@SinceKotlin("1.7")
fun <T : Any> Optional<out T>.toList(): List<T> {
    return when (isPresent) {
        true -> listOf(get())
        else -> emptyList()
    }
}

@SinceKotlin("1.7")
fun <T : Any> Optional<out T>.toSet(): Set<T> {
    return when (isPresent) {
        true -> setOf(get())
        else -> emptySet()
    }
}

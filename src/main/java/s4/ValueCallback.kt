package s4

/**
 * Hands one value back to whoever asked for it (e.g. the new name a rename dialog returns).
 */
abstract class ValueCallback<T> {
    abstract fun onValue(desc: T)
}

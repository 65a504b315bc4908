/*
 * Offers an empty-string getter and an initializer whose body does nothing.
 */
package app.ui

import android.content.Context

object NoOpHelper {

    fun getEmptyText(): String {
        return ""
    }

    fun initialize(context: Context) {
    }
}

package com.torrelia.carepro.tools

/**
 * App-level hooks: the moment a live screen last started.
 */
object AppTools {
    /** When a live screen last started (milliseconds since 1970). */
    @JvmStatic
    var lastActivityStart: Long = 0
        private set

    @JvmStatic
    fun onActivityStart() {
        lastActivityStart = System.currentTimeMillis()
    }

}

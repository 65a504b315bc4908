package com.torrelia.carepro.tools

/**
 * The cache of scheduled ads' data: one value per ad position, kept for good or until an end time.
 */
class AdStorage {
    private val values = HashMap<String, String>()
    private val endSeconds = HashMap<String, Int>()

    @Synchronized
    fun put(key: String, value: String) {
        values[key] = value
        endSeconds.remove(key)
    }

    /** Kept until endSecond (seconds since 1970); an ad whose show time has ended is not kept. */
    @Synchronized
    fun putWithTime(key: String, value: String, endSecond: Int) {
        if (endSecond.toLong() * 1000 <= System.currentTimeMillis()) {
            values.remove(key)
            endSeconds.remove(key)
            return
        }
        values[key] = value
        endSeconds[key] = endSecond
    }
}

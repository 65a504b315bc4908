/*
 * Holds one process-wide thread pool behind a lazily created singleton. Kotlin callers use the
 * companion's getInstance, and Java callers use Holder's static getInstance, which returns the
 * same object.
 */
package com.torrelia.carepro.resourcesmodule

import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskExecutor private constructor() {

    companion object {
        private var instance: TaskExecutor? = null
            private set(c) { field = c }

        fun getInstance(): TaskExecutor {
            if (instance == null) {
                synchronized(TaskExecutor::class.java) {
                    if (instance == null) {
                        instance = TaskExecutor()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * The LinkedBlockingQueue has no capacity limit, so once 2 threads are busy, tasks wait in the
     * queue and threads beyond the core 2 are not started.
     */
    var mExecutor = ThreadPoolExecutor(2, 6, 10, TimeUnit.SECONDS,
        LinkedBlockingQueue(), Executors.defaultThreadFactory(), ThreadPoolExecutor.AbortPolicy())

    /** The shared executor. */
    fun getExecutor(): ThreadPoolExecutor = mExecutor

    /** The shared instance, as Java callers reach it. */
    object Holder {
        @JvmStatic
        fun getInstance(): TaskExecutor = TaskExecutor.getInstance()
    }
}

package com.evlevio.smarthome.viewer.util

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The SDK's worker threads, for jobs that run for a while, such as the talk audio loops.
 */
class ThreadTools private constructor() {

    val executorPool: ThreadPoolExecutor = ThreadPoolExecutor(
        POOL_SIZE, POOL_SIZE, 30L, TimeUnit.SECONDS, LinkedBlockingQueue()
    ).apply { allowCoreThreadTimeOut(true) }

    companion object {
        private const val POOL_SIZE = 4
        private val tools: ThreadTools by lazy { ThreadTools() }

        fun getInstance(): ThreadTools = tools
    }
}

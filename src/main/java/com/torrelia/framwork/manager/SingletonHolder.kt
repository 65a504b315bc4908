/*
 * Hands out one lazily created SingletonHolder per process.
 */
package com.torrelia.framwork.manager

class SingletonHolder {
    companion object {
        private var instance: SingletonHolder? = null

        /**
         * 双重锁确保单例
         */
        @JvmStatic
        fun getSharedInstance(): SingletonHolder {
            // The unlocked check skips locking once the instance exists. The second check inside
            // the lock stops two threads that both saw null from creating two instances.
            if (instance == null) {
                synchronized(SingletonHolder::class.java) {
                    if (instance == null) {
                        instance = SingletonHolder()
                    }
                }
            }
            return instance!!
        }
    }
}

/*
 * Provides one shared payment manager, created on the first read of instance through a
 * synchronized lazy delegate, so every caller of instance gets the same object.
 */
package com.torrelia.care.pay.manager

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.torrelia.care.pay.model.SuborderRespData

class PayManager {
    companion object {
        /**
         * SYNCHRONIZED mode locks while the object is created, so threads racing on first access
         * still construct only one PayManager.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PayManager()
        }

        /**
         * 支付管理类单例
         */
        @JvmStatic
        val instance: PayManager by lazyInstance
    }

    fun isSuborderValid(context: Context, suborderRespData: SuborderRespData): Boolean {
        return false
    }

    fun initPayment(activity: Activity, handler: Handler, packageValue: String) {
    }
}

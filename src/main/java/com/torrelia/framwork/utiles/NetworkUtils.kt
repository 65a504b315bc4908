/*
 * Bases every answer on the capabilities of the active network. A missing service, no active
 * network or no capabilities all count as not connected. Having a network here does not mean it
 * reaches the internet, since no capability beyond the transport is checked.
 */
package com.torrelia.framwork.utiles

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.torrelia.framwork.base.BaseApplication

/** Whether the phone has a network, and which kind. */
object NetworkUtils {

    private fun capabilities(context: Context): NetworkCapabilities? {
        val connectivity = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return null
        return connectivity.getNetworkCapabilities(connectivity.activeNetwork)
    }

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = capabilities(context) != null

    /**
     * Uses the application instance, so it can be called without a context.
     */
    @JvmStatic
    fun isNetworkAvailable(): Boolean = isNetworkConnected(BaseApplication.getInstance())

    @JvmStatic
    fun isConnected(): Boolean = isNetworkAvailable()

    /** 0: none, 1: WIFI, 2: mobile data, 3: another network (cable, …). */
    @JvmStatic
    fun getNetworkType(context: Context): Int {
        val caps = capabilities(context) ?: return 0
        return when {
            // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports counts
            // as 1.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
            else -> 3
        }
    }
}

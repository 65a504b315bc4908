package com.torrelia.framwork.manager

import com.torrelia.framwork.base.BaseApplication
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit clients for the app's servers, one per base url: "BaseUrl" the account and order
 * server, "AdVertice" the ad and firmware server, none the cloud web server (app.properties).
 */
class RetrofitManager private constructor() {

    private val clients = HashMap<String, Retrofit>()
    private val current = ThreadLocal<Retrofit>()

    private fun urlOf(key: String?): String {
        val config = AppConfig.getInstance(BaseApplication.getInstance())
        return when (key) {
            "BaseUrl" -> config.baseUrl
            "AdVertice" -> config.adUrl
            else -> config.cloudBaseUrl
        }
    }

    @Synchronized
    fun getRetrofit(key: String?): Retrofit {
        val url = urlOf(key)
        return clients.getOrPut(url) {
            Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }

    fun getRetrofit(): Retrofit = getRetrofit(null)

    /** Picks the server the next create/createService talks to. */
    fun setBaseUrl(key: String): RetrofitManager {
        current.set(getRetrofit(key))
        return this
    }

    fun withBaseUrl(key: String): RetrofitManager = setBaseUrl(key)

    fun <T> create(service: Class<T>): T {
        val retrofit = current.get() ?: getRetrofit()
        current.remove()
        return retrofit.create(service)
    }

    fun <T> createService(service: Class<T>): T = create(service)

    companion object {
        private val instance = RetrofitManager()

        @JvmStatic
        fun getInstance(): RetrofitManager = instance
    }
}

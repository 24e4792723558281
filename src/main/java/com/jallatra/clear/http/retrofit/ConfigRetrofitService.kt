/*
 * Keeps one Retrofit client per process for a fixed base URL, with RxJava 3 call adapters and Gson
 * JSON conversion, and builds service proxies from it.
 */
package com.jallatra.clear.http.retrofit

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ConfigRetrofitService private constructor() {

    private val retrofit: Retrofit
    /**
     * Proxies built here all share the one client created in init.
     */
    fun <T> createService(clz: Class<T>?): T {
        return retrofit.create(clz)
    }

    companion object {
        @Volatile
        private var instance: ConfigRetrofitService? = null
        fun getInstance(): ConfigRetrofitService? {
            if (instance == null) {
                synchronized(ConfigRetrofitService::class.java) {
                    // The second check under the lock stops two racing threads from both
                    // constructing, and @Volatile publishes the built instance to other threads.
                    if (instance == null) {
                        instance = ConfigRetrofitService()
                    }
                }
            }
            return instance
        }
    }

    init {
            retrofit = Retrofit.Builder()
                .baseUrl("https://www.app-backend.example/smartCampus/app/")
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }
}

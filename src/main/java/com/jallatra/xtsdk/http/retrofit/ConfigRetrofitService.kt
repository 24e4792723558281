/*
 * Keeps one process-wide Retrofit client that uses RxJava3 call adapters and Gson conversion, and
 * turns API interfaces into callable proxies. Callers reach it through getInstance, then
 * createService.
 */
package com.jallatra.xtsdk.http.retrofit

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ConfigRetrofitService private constructor() {
    private val retrofit = Retrofit.Builder()
        .baseUrl("https://www.app-server.example/smartCampus/app/")
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Returns a new proxy on each call. clz must be an interface, or Retrofit throws.
     */
    fun <T> createService(clz:Class<T>): T {
        return retrofit.create(clz)
    }

    companion object {
        @Volatile
        private var instance: ConfigRetrofitService? = null
        fun getInstance(): ConfigRetrofitService {
            // Double-checked locking: the second null check inside the lock stops two racing
            // threads from each building a client. @Volatile makes the stored instance visible to
            // every thread.
            return instance ?: synchronized(ConfigRetrofitService::class.java) {
                instance ?: ConfigRetrofitService().also {
                    instance = it
                }
            }
        }
    }
}

/*
 * Works like the config client, but holds its own separate Retrofit instance with a different base
 * path. Proxies made here send their relative endpoint paths under that path.
 */
package com.jallatra.xtsdk.http.retrofit

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class UpdateRetrofitService private constructor() {
    /**
     * Relative paths in service annotations resolve against this base, so it must keep its
     * trailing slash.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl("https://www.app-server.example/manageApp/app/")
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T> createService(clz:Class<T>): T {
        return retrofit.create(clz)
    }

    companion object {
        @Volatile
        private var instance: UpdateRetrofitService? = null
        fun getInstance(): UpdateRetrofitService {
            // The first read skips locking once the instance exists. The re-check under the class
            // lock keeps creation to a single instance even when threads call concurrently.
            return instance ?: synchronized(UpdateRetrofitService::class.java) {
                instance ?: UpdateRetrofitService().also {
                    instance = it
                }
            }
        }
    }
}

/*
 * Same lazily built singleton as ConfigRetrofitService, but its Retrofit client targets a
 * different base path, so services created here send their calls there.
 */
package com.jallatra.clear.http.retrofit

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class UpdateRetrofitService private constructor() {

    private val retrofit: Retrofit
    fun <T> createService(clz: Class<T>?): T {
        return retrofit.create(clz)
    }

    companion object {
        @Volatile
        private var instance: UpdateRetrofitService? = null
        /**
         * Locks only while the instance is still null; after the first build, calls return the
         * cached object directly.
         */
        fun getInstance(): UpdateRetrofitService? {
            if (instance == null) {
                synchronized(UpdateRetrofitService::class.java) {
                    if (instance == null) {
                        instance = UpdateRetrofitService()
                    }
                }
            }
            return instance
        }
    }

    init {
        // Built once, so every created service shares this base URL and these converters.
        retrofit = Retrofit.Builder()
            .baseUrl("https://www.app-backend.example/manageApp/app/")
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}

/*
 * Runs the gateway configuration call: the companion's setGatewayCfg builds the ConfigApi service
 * and gets its Observable, then hands it with the caller's observer to the lazily created
 * singleton, which subscribes on the io scheduler and delivers results on the Android main thread.
 */
package com.jallatra.clear.http.request

import com.google.gson.JsonObject
import com.jallatra.clear.http.api.ConfigApi
import com.jallatra.clear.http.retrofit.ConfigRetrofitService

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.RequestBody

class ConfigRequest private constructor() {

    companion object {
        private var instance: ConfigRequest? = null
        private fun getInstance(): ConfigRequest {
            // Double-checked creation: the outer check skips locking once an instance exists, and
            // the inner one stops two threads that both passed it from creating two instances.
            if (instance == null) {
                synchronized(
                    ConfigRequest::class.java
                ) {
                    if (instance == null) {
                        instance = ConfigRequest()
                    }
                }
            }
            return instance!!
        }

        fun setGatewayCfg(body: RequestBody?,observer: Observer<JsonObject>) {
            getInstance().setSubscribe(
                ConfigRetrofitService.getInstance()?.createService(ConfigApi::class.java)?.setGatewayCfg(body),
                observer)
        }

    }

    /**
     * 设置订阅
     */
    private fun <T : Any> setSubscribe(observable: Observable<T>?, observer: Observer<T>) {
        observable!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}

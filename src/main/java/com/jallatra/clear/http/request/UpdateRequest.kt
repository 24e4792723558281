/*
 * Issues firmware and app version queries through UpdateApi from the shared UpdateRetrofitService.
 * It uses the same lazily created singleton and subscription path as the configuration request,
 * with work on the io scheduler and callbacks on the Android main thread.
 */
package com.jallatra.clear.http.request

import com.google.gson.JsonObject
import com.jallatra.clear.Utils.HttpUtil
import com.jallatra.xtsdk.http.api.UpdateApi
import com.jallatra.xtsdk.http.retrofit.UpdateRetrofitService

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers

class UpdateRequest private constructor() {

    companion object {
        private var instance: UpdateRequest? = null
        private fun getInstance(): UpdateRequest {
            if (instance == null) {
                synchronized(
                    UpdateRequest::class.java
                ) {
                    if (instance == null) {
                        instance = UpdateRequest()
                    }
                }
            }
            return instance!!
        }

        //获取固件版本信息
        fun getDfu(
            productKey: String?,
            deviceType: Int,
            observer: Observer<JsonObject>
        ) {
            // Packs productKey and deviceType into a JSON object whose string
            // HttpUtil.jsonStringToBody turns into the request body; a null productKey is added as
            // JSON null.
            val jsonObject = JsonObject()
            jsonObject.addProperty("productKey", productKey)
            jsonObject.addProperty("deviceType", deviceType)
            getInstance().setSubscribe(
                UpdateRetrofitService.getInstance()?.createService(UpdateApi::class.java)?.getDfu(HttpUtil.jsonStringToBody(jsonObject.toString())),
                observer)
        }

        //获取app版本信息
        fun getAppp(
            appKey: String?,
            observer: Observer<JsonObject>
        ) {
            // appKey is passed straight to getApp, unlike getDfu, which builds a JSON body.
            getInstance().setSubscribe(
                UpdateRetrofitService.getInstance()?.createService(UpdateApi::class.java)?.getApp(appKey),
                observer
            )
        }

    }

    /**
     * 设置订阅
     */
    private fun <T : Any> setSubscribe(observable: Observable<T>?, observer: Observer<T>) {
        // A null observable, produced when the service instance is null, throws
        // NullPointerException here before anything is subscribed.
        observable!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}

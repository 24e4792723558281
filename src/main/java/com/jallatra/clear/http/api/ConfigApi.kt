/*
 * Retrofit interface that POSTs a JSON request body to setGatewayCfg.do and emits the response as
 * a Gson JsonObject.
 */
package com.jallatra.clear.http.api

import com.google.gson.JsonObject

import io.reactivex.rxjava3.core.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ConfigApi {
    //网关配置下发	/setGatewayCfg.do
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("setGatewayCfg.do ")
    fun setGatewayCfg(@Body body: RequestBody?): Observable<JsonObject>
}

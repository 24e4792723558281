/*
 * Retrofit interface with two GET calls, getDFU.do keyed by productKey and getAPP.do keyed by
 * appKey, each emitting a JsonObject.
 */
package com.jallatra.clear.http.api

import com.google.gson.JsonObject

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface GatewayApi {
    //网关升级	/getDFU.do

    @GET("getDFU.do")
    fun getDfu(
        @Query("productKey") productKey: String
    ): Observable<JsonObject>


    //网关APP升级	/getAPP.do

    @GET("getAPP.do")
    fun getApp(
        @Query("appKey") appKey: String
    ): Observable<JsonObject>

}

/*
 * Retrofit interface with two GET calls, one keyed by app key and one by product key, each
 * emitting the JSON response as an Observable.
 */
package com.jallatra.xtsdk.http.api;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GatewayApi {

    @GET("getAPP.do")
    Observable<JsonObject> getApp(@Query("appKey") String appKey);

    @GET("getDFU.do")
    Observable<JsonObject> getDfu(@Query("productKey") String productKey);
}

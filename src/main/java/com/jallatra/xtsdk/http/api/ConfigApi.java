/*
 * Retrofit interface with one call that POSTs a JSON request body to the gateway config endpoint
 * and emits the response as a Gson JsonObject.
 */
package com.jallatra.xtsdk.http.api;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ConfigApi {
    @POST("setGatewayCfg.do ")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<JsonObject> setGatewayCfg(@Body RequestBody route);
}

/*
 * Retrofit interface for update lookups: a JSON-body POST for DFU data and a GET by app key, each
 * returning the response as a Gson JsonObject Observable.
 */
package com.jallatra.xtsdk.http.api;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc update release api
 */
public interface UpdateApi {

    /**
     * The caller builds the body; UpdateRequest.getDfu sends productKey and deviceType fields.
     */
    @POST("productDfu.do")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<JsonObject> getDfu(@Body RequestBody route);

    @GET("getAPP.do")
    Observable<JsonObject> getApp(@Query("appKey") String appKey);
}

/*
 * Static entry points that build UpdateApi calls and subscribe the caller's Observer to them.
 * getDfu packs the product key and device type into a JSON object, turns it into a request body
 * with XtHttpUtil and posts it, while getAppp sends the app key as a query parameter. Both go
 * through one lazily created private instance.
 */
package com.jallatra.xtsdk.http.request;

import com.google.gson.JsonObject;
import com.jallatra.xtsdk.Utils.XtHttpUtil;
import com.jallatra.xtsdk.http.api.UpdateApi;
import com.jallatra.xtsdk.http.retrofit.UpdateRetrofitService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * @desc retrofit request class
 */
public class UpdateRequest {

    private UpdateRequest() {
    }

    private static UpdateRequest instance;

    /**
     * The first call creates the instance; later calls return that same one.
     */
    private static UpdateRequest getInstance() {
        if (instance == null) {
            synchronized (UpdateRequest.class) {
                if (instance == null) {
                    instance = new UpdateRequest();
                }
            }
        }
        return instance;
    }

    public static void getDfu(String productKey, int deviceType, Observer<JsonObject> subscriber) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("productKey", productKey);
        jsonObject.addProperty("deviceType", deviceType );
        getInstance().setSubscribe(UpdateRetrofitService.Companion.getInstance().createService(UpdateApi.class).getDfu(XtHttpUtil.INSTANCE.jsonStringToBody(jsonObject.toString())), subscriber);

    }

    public static void getAppp(String appKey, Observer<JsonObject> subscriber) {
        getInstance().setSubscribe(UpdateRetrofitService.Companion.getInstance().createService(UpdateApi.class).getApp(appKey), subscriber);
    }

    /**
     * subscribeOn runs the request on the RxJava IO scheduler, and observeOn delivers every
     * Observer callback on the Android main thread, so observers may update views directly.
     */
    private <T> void setSubscribe(Observable<T> observable, Observer<T> observer) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}

/*
 * Wraps one shared OkHttpClient behind a singleton and turns each call into an asynchronous
 * request against baseUrl. Every request method except loadPic first checks connectivity. It then
 * builds headers from the token stored in SPUtils plus fixed country and Content-Type entries,
 * appends the caller's path (and for some GET and DELETE calls a query string) to baseUrl, and
 * enqueues the call with a callback object wrapping the caller's ServiceCallback. The companion's
 * requestSuccess and requestError forward results to a ServiceCallback, and requestError first
 * shows a toast chosen by the error code. loadPic sends the same token through Glide as query
 * parameters instead of headers.
 */
package com.jallatra.clear.net

import android.content.Context
import android.util.Log
import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.GsonBuilder
import com.jallatra.aid.db.UploadParmaBean
import com.jallatra.clear.BaseApplication
import com.jallatra.clear.R
import com.jallatra.clear.db.TestDataRecord
import com.jallatra.clear.intf.ServiceCallback
import com.jallatra.xtsdk.Utils.XtConstant
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class OkHttpRequestUtil private constructor(){
    companion object{
        /**
         * Built during companion initialization, which runs the instance init block and so assigns
         * client exactly once; the private constructor allows no second instance.
         */
        private val INSTANCE:OkHttpRequestUtil = OkHttpRequestUtil()
        fun getInstance() = INSTANCE
        /**
         * Does nothing when the callback is null; otherwise passes the result straight to
         * onResponse with no toast or logging.
         */
        internal fun requestSuccess(result: JsonResult<*>, iCallBack: ServiceCallback?){
            if (iCallBack == null){
                return
            }
            iCallBack.onResponse(result)
        }
        /**
         * The null check comes before errorTip, so a request made without a callback shows no
         * toast for its error either. With a callback, the toast is shown first and onError then
         * receives the same code and message unchanged.
         */
        internal fun requestError(error: Int, errorMsg: String?,iCallBack: ServiceCallback?){
            if (iCallBack == null){
                return
            }
            errorTip(error, errorMsg)
            iCallBack.onError(error,errorMsg)
        }

        /**
         * Maps a known error code to a localized toast and a debug log of the code with a short
         * description; a code not listed here, such as 403, shows and logs nothing.
         */
        private fun errorTip(errorCode: Int,errorMsg: String?){
            when(errorCode){

                ERROR_REQUEST_404->{ToastUtils.showLong(R.string.request_error_exist);LogUtils.d("$errorCode---资源不存在")}
                ERROR_REQUEST_201->{ToastUtils.showLong(R.string.request_error_repeat);LogUtils.d("$errorCode---重复请求（请求已处理）")}
                ERROR_REQUEST_1406->{ToastUtils.showLong(R.string.password_does_not_match);LogUtils.d("$errorCode---密码不一致")}
                ERROR_REQUEST_1407->{ToastUtils.showLong(R.string.username_already_exists);LogUtils.d("$errorCode---用户名已存在")}
                ERROR_REQUEST_1402->{ToastUtils.showLong(R.string.verification_code_has_expired);LogUtils.d("$errorCode---验证码已过期")}
                ERROR_REQUEST_1403->{ToastUtils.showLong(R.string.error_verification_code);LogUtils.d("$errorCode---验证码错误")}
                ERROR_REQUEST_1404->{ToastUtils.showLong(R.string.user_does_not_exist);LogUtils.d("$errorCode---用户不存在")}
                ERROR_REQUEST_1405->{ToastUtils.showLong(R.string.psd_error);LogUtils.d("$errorCode---密码错误")}
                // Only this branch toasts without logging the code.
                ERROR_REQUEST_401->{ToastUtils.showLong(R.string.login_invalid)}
                ERROR_REQUEST_1408->{ToastUtils.showLong(R.string.old_psd_error);LogUtils.d("$errorCode---原密码错误")}
                ERROR_REQUEST_1409->{ToastUtils.showLong(R.string.code_is_frequently_obtained);LogUtils.d("$errorCode---验证码获取频繁")}
                ERROR_REQUEST_1410->{ToastUtils.showLong(R.string.email_exception);LogUtils.d("$errorCode---邮箱相关的异常状态码")}
                ERROR_REQUEST_1411->{ToastUtils.showLong(R.string.phone_exception);LogUtils.d("$errorCode---手机号相关的异常状态码")}
                ERROR_REQUEST_1412->{ToastUtils.showLong(R.string.resource_already_exists);LogUtils.d("$errorCode---资源已存在")}
                ERROR_REQUEST_1413->{ToastUtils.showLong(R.string.resource_used_or_associated);LogUtils.d("$errorCode---资源已被使用或关联")}
                ERROR_REQUEST_500->{ToastUtils.showLong(R.string.request_error_server);LogUtils.d("$errorCode---服务器异常")}
                ERROR_REQUEST_1400->{ToastUtils.showLong(R.string.request_error_parameter_exists);LogUtils.d("$errorCode---参数不存在")}
                ERROR_REQUEST_1401->{ToastUtils.showLong(R.string.request_error_account_format);LogUtils.d("$errorCode---手机号或邮箱格式错误")}
                // Matched against the -999 value of ERROR_REQUEST_999, and the only branch that
                // puts the raw server message into the toast; a null message shows as the text
                // null.
                ERROR_REQUEST_999-> ToastUtils.showLong("error999:$errorMsg")
            }
        }
        // 重复请求（请求已处理）
        private const val ERROR_REQUEST_201 = 201
        // 登录失效
        private const val ERROR_REQUEST_401 = 401
        // 资源不存在
        private const val ERROR_REQUEST_404 = 404
        // 服务器异常
        private const val ERROR_REQUEST_500 = 500

        // 参数不存在
        private const val ERROR_REQUEST_1400 = 1400
        // 手机号或邮箱格式错误
        private const val ERROR_REQUEST_1401 = 1401
        // 验证码已过期
        private const val ERROR_REQUEST_1402 = 1402
        // 验证码错误
        private const val ERROR_REQUEST_1403 = 1403
        // 用户不存在
        private const val ERROR_REQUEST_1404 = 1404
        // 密码错误
        private const val ERROR_REQUEST_1405 = 1405
        // 密码不一致
        private const val ERROR_REQUEST_1406 = 1406
        // 用户名已存在
        private const val ERROR_REQUEST_1407 = 1407
        // 原密码错误
        private const val ERROR_REQUEST_1408 = 1408
        // 验证码获取频繁
        private const val ERROR_REQUEST_1409 = 1409
        // 邮箱相关的异常状态码
        private const val ERROR_REQUEST_1410 = 1410
        // 手机号相关的异常状态码
        private const val ERROR_REQUEST_1411 = 1411
        // 资源已存在
        private const val ERROR_REQUEST_1412 = 1412
        // 资源已被使用或关联
        private const val ERROR_REQUEST_1413 = 1413

        private const val ERROR_REQUEST_999 = -999


        /**
         * Set by the instance init block; lateinit lets the companion hold it without a nullable
         * type, and every request method reads this one field, so all calls share one connection
         * pool and one set of timeouts.
         */
        private lateinit var client: OkHttpClient
        private const val baseUrl = "https://www.app-backend.example/AHeadphone"
    }

    /**
     * Connect, write and read each time out after 10 seconds; no interceptors or other settings
     * are added beyond OkHttp's defaults.
     */
    init {
        client = OkHttpClient.Builder()
            .connectTimeout(10,TimeUnit.SECONDS)
            .writeTimeout(10,TimeUnit.SECONDS)
            .readTimeout(10,TimeUnit.SECONDS)
            .build()

    }
    fun deleteRequestWithPama(url:String?, map:Map<String,Any>?,iCallBack: ServiceCallback?){
        // When offline, a toast is shown and the method returns without calling the callback at
        // all, so a caller waiting on onResponse or onError gets neither.
        if(!NetworkUtils.isAvailable()){
            ToastUtils.showLong(BaseApplication.instance().getString(R.string.not_connect_net));
            return
        }
        val headersBuilder = Headers.Builder()
        // The token is read from SPUtils on every call, so a token saved later applies to the next
        // request, and an empty or missing one simply leaves the header out.
        val token = SPUtils.getInstance().getString(XtConstant.KEY_TOKEN)
        if (!token.isNullOrEmpty()){
            headersBuilder.add("token",token)
        }
        headersBuilder.add("country","1")
        headersBuilder.add("Content-Type","application/json")

        // The query string is built by hand: "?" then "&key=value" per entry, with values appended
        // raw via toString, so "/d" with {id=5} gives "/d?&id=5", an empty map gives "/d?", and a
        // null map leaves url unchanged.
        val stringBuilder = StringBuilder(url)
        map?.let {
            stringBuilder.append("?")
            for ((key, value) in it) {
                stringBuilder.append("&")
                stringBuilder.append(key)
                stringBuilder.append("=")
                stringBuilder.append(value)
            }
        }
        Log.d("",stringBuilder.toString())
        // url is a path relative to baseUrl; the two are joined by plain concatenation, so the
        // path needs its own leading slash.
        val request = Request.Builder().url(baseUrl+stringBuilder).headers(headersBuilder.build()).delete().build()
        // enqueue runs the call on OkHttp's dispatcher threads and returns at once; the outcome
        // reaches iCallBack only through JsonResultCallback.
        client.newCall(request).enqueue(JsonResultCallback(iCallBack))

    }
    /**
     * Serializes pamaMap to JSON with Gson and POSTs it, adding any caller-supplied headers after
     * the common ones.
     */
    fun formPostWithHeaders(url:String, pamaMap:Any?, headersMap:Map<String,String>?, iCallBack: ServiceCallback?){
        if(!NetworkUtils.isAvailable()){
            ToastUtils.showLong(BaseApplication.instance().getString(R.string.not_connect_net));
            return
        }
        // enableComplexMapKeySerialization makes Gson write a map whose keys are objects as an
        // array of key-value pairs instead of using each key's toString; a null pamaMap serializes
        // to the text null, which is still sent as the body.
        val pamaJson = GsonBuilder().enableComplexMapKeySerialization().create().toJson(pamaMap)
        // toRequestBody() is called without a media type, so the body carries none and the
        // Content-Type header added below is what labels it as JSON.
        val body = pamaJson.toRequestBody()
        val headersBuilder = Headers.Builder()
        // token, country and Content-Type go once, then each map entry is appended, so an empty
        // map sends the same headers as a null one.
        val token = SPUtils.getInstance().getString(XtConstant.KEY_TOKEN)
        if (!token.isNullOrEmpty()){
            headersBuilder.add("token",token)
        }
        headersBuilder.add("country","1")
        headersBuilder.add("Content-Type","application/json")
        headersMap?.let{
            for((key,value) in headersMap){
                headersBuilder.add(key,value)
            }
        }

        val request = Request.Builder()
            .url(baseUrl+url)
            .post(body)
            .headers(headersBuilder.build())
            .build()
        client.newCall(request).enqueue(JsonResultCallback(iCallBack))
    }
    /**
     * Overload for UploadParmaBean; Kotlin picks it over the Any version when the argument's
     * static type is UploadParmaBean, and the request it builds is the same.
     */
    fun formPostWithHeaders(url:String, uploadParmaBean: UploadParmaBean?, headersMap:Map<String,String>?, iCallBack: ServiceCallback?){
        if(!NetworkUtils.isAvailable()){
            ToastUtils.showLong(BaseApplication.instance().getString(R.string.not_connect_net));
            return
        }
        val pamaJson = GsonBuilder().enableComplexMapKeySerialization().create().toJson(uploadParmaBean)
        val body = pamaJson.toRequestBody()
        val headersBuilder = Headers.Builder()
        // Same as the Any overload: the common headers once, then the map's entries.
        val token = SPUtils.getInstance().getString(XtConstant.KEY_TOKEN)
        if (!token.isNullOrEmpty()){
            headersBuilder.add("token",token)
        }
        headersBuilder.add("country","1")
        headersBuilder.add("Content-Type","application/json")
        headersMap?.let{
            for((key,value) in headersMap){
                headersBuilder.add(key,value)
            }
        }
        val request = Request.Builder()
            .url(baseUrl+url)
            .post(body)
            .headers(headersBuilder.build())
            .build()
        client.newCall(request).enqueue(JsonResultCallback(iCallBack))
    }
    /**
     * Overload for TestDataRecord, chosen the same way; a bare null argument matches more than one
     * overload, so a caller passing null needs a typed value.
     */
    fun formPostWithHeaders(url:String, testRecord: TestDataRecord?, headersMap:Map<String,String>?, iCallBack: ServiceCallback?){
        if(!NetworkUtils.isAvailable()){
            ToastUtils.showLong(BaseApplication.instance().getString(R.string.not_connect_net));
            return
        }
        val pamaJson = GsonBuilder().enableComplexMapKeySerialization().create().toJson(testRecord)
        val body = pamaJson.toRequestBody()
        val headersBuilder = Headers.Builder()
        // Same as above: the common headers once, then the map's entries.
        val token = SPUtils.getInstance().getString(XtConstant.KEY_TOKEN)
        if (!token.isNullOrEmpty()){
            headersBuilder.add("token",token)
        }
        headersBuilder.add("country","1")
        headersBuilder.add("Content-Type","application/json")
        headersMap?.let{
            for((key,value) in headersMap){
                headersBuilder.add(key,value)
            }
        }
        val request = Request.Builder()
            .url(baseUrl+url)
            .post(body)
            .headers(headersBuilder.build())
            .build()
        client.newCall(request).enqueue(JsonResultCallback(iCallBack))
    }
    /**
     * Uploads one file as a multipart POST; no extra headers or other form fields can be passed.
     */
    fun uploadFile(url:String,file:File, iCallBack: ServiceCallback?){
        if(!NetworkUtils.isAvailable()){
            ToastUtils.showLong(BaseApplication.instance().getString(R.string.not_connect_net));
            return
        }
        // The single part is named file and keeps the local file name as the part's filename; the
        // file is streamed from disk when the request is written, not read here.
        val body = MultipartBody.Builder()
            .addFormDataPart("file",file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
            .build()
        val token = SPUtils.getInstance().getString(XtConstant.KEY_TOKEN)
        val headersBuilder = Headers.Builder()
        if (!token.isNullOrEmpty()){
            headersBuilder.add("token",token)
        }
        headersBuilder.add("country","1")
        headersBuilder.add("Content-Type","application/json")
        val request = Request.Builder()
            .url(baseUrl+url)
            .post(body)
            .headers(headersBuilder.build())
            .build()
        client.newCall(request).enqueue(JsonResultCallback(iCallBack))
    }
    /**
     * Loads an image through Glide rather than the shared client, so none of the headers or
     * timeouts above apply and there is no connectivity check. With an empty token nothing is
     * loaded and the ImageView keeps whatever it showed.
     */
    fun loadPic(context: Context?, url:String, fileName:String, imageView: ImageView?, options:RequestOptions?){
        val token = SPUtils.getInstance().getString(XtConstant.KEY_TOKEN)
        if (!token.isNullOrEmpty()){
            // The URL becomes baseUrl + url + "/" + fileName with token and country as query
            // parameters, e.g. url "/img" and fileName "a.png" give baseUrl +
            // "/img/a.png?token=<token>&country=1". The !! operators throw NullPointerException if
            // context, options or imageView is null, but only once a token exists.
            Glide.with(context!!).load(baseUrl+url+"/"+fileName+"?token=$token&country=1").apply(options!!).into(imageView!!)
        }
    }

    /**
     * GET with optional query parameters; each value goes through toString() before encoding,
     * while keys are appended as given.
     */
    fun getRequest(url:String?, map:Map<String,Any>?,iCallBack: ServiceCallback?){
        if(!NetworkUtils.isAvailable()){
            ToastUtils.showLong(BaseApplication.instance().getString(R.string.not_connect_net));
            return
        }
        val headersBuilder = Headers.Builder()
        val token = SPUtils.getInstance().getString(XtConstant.KEY_TOKEN)
        if (!token.isNullOrEmpty()){
            headersBuilder.add("token",token)
        }
        headersBuilder.add("country","1")
        headersBuilder.add("Content-Type","application/json")

        val stringBuilder = StringBuilder(url)
        map?.let {
            // Same joining as deleteRequestWithPama, but each value is URL-encoded: "/x" with
            // {a="1&b"} becomes "/x?&a=1%26b".
            stringBuilder.append("?")
            for ((key, value) in it) {
                stringBuilder.append("&")
                stringBuilder.append(key)
                stringBuilder.append("=")
                stringBuilder.append(URLEncoder.encode(value.toString(), "UTF-8"))
            }
        }
        Log.d("",stringBuilder.toString())
        val request = Request.Builder().url(baseUrl+stringBuilder).headers(headersBuilder.build()).get().build()
        client.newCall(request).enqueue(JsonResultCallback(iCallBack))

    }

    /**
     * DELETE with no query string; url is appended to baseUrl unchanged.
     */
    fun deleteRequestWithoutPama(url:String,iCallBack: ServiceCallback?){
        if(!NetworkUtils.isAvailable()){
            ToastUtils.showLong(BaseApplication.instance().getString(R.string.not_connect_net));
            return
        }
        val headersBuilder = Headers.Builder()
        val token = SPUtils.getInstance().getString(XtConstant.KEY_TOKEN)
        if (!token.isNullOrEmpty()){
            headersBuilder.add("token",token)
        }
        headersBuilder.add("country","1")
        headersBuilder.add("Content-Type","application/json")
        val request = Request.Builder().url(baseUrl+url).headers(headersBuilder.build()).delete().build()
        client.newCall(request).enqueue(JsonResultCallback(iCallBack))
    }

    /**
     * GET whose map entries are each appended as "&key=value" with no "?" added and no encoding,
     * so they form query parameters only if url already holds one: "/x?id=1" with {a=b} gives
     * "/x?id=1&a=b".
     */
    fun getRequestIgnorError(url:String?, map:Map<String,String>?,iCallBack: ServiceCallback?){
        if(!NetworkUtils.isAvailable()){
            ToastUtils.showLong(BaseApplication.instance().getString(R.string.not_connect_net));
            return
        }
        val headersBuilder = Headers.Builder()
        val token = SPUtils.getInstance().getString(XtConstant.KEY_TOKEN)
        if (!token.isNullOrEmpty()){
            headersBuilder.add("token",token)
        }
        headersBuilder.add("country","1")
        headersBuilder.add("Content-Type","application/json")

        val stringBuilder = StringBuilder(url)
        map?.let {
            for ((key, value) in it) {
                stringBuilder.append("&")
                stringBuilder.append(key)
                stringBuilder.append("=")
                stringBuilder.append(value)
            }
        }
        Log.d("",stringBuilder.toString())
        val request = Request.Builder().url(baseUrl+stringBuilder).headers(headersBuilder.build()).get().build()
        // Unlike the other methods, the response goes to GetRequestIgnorErrorCallback instead of
        // JsonResultCallback.
        client.newCall(request).enqueue(GetRequestIgnorErrorCallback(iCallBack))

    }

    /**
     * PUT counterpart of the Any overload of formPostWithHeaders: same Gson serialization and
     * common headers, but no caller-supplied headers.
     */
    fun putRequest(url:String, pamaMap:Any?,iCallBack: ServiceCallback?){
        if(!NetworkUtils.isAvailable()){
            ToastUtils.showLong(BaseApplication.instance().getString(R.string.not_connect_net));
            return
        }
        val pamaJson = GsonBuilder().enableComplexMapKeySerialization().create().toJson(pamaMap)
        val body = pamaJson.toRequestBody()
        val headersBuilder = Headers.Builder()
        val token = SPUtils.getInstance().getString(XtConstant.KEY_TOKEN)
        if (!token.isNullOrEmpty()){
            headersBuilder.add("token",token)
        }
        headersBuilder.add("country","1")
        headersBuilder.add("Content-Type","application/json")
        val request = Request.Builder()
            .url(baseUrl+url)
            .put(body)
            .headers(headersBuilder.build())
            .build()
        client.newCall(request).enqueue(JsonResultCallback(iCallBack))
    }

}

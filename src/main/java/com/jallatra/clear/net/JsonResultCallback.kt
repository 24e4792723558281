package com.jallatra.clear.net

import com.alibaba.fastjson.JSON
import com.jallatra.clear.intf.ServiceCallback
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Reports without the error toast.
 */
class GetRequestIgnorErrorCallback(iCallBack: ServiceCallback?) : JsonResultCallback(iCallBack, false)

/**
 * The callback OkHttpRequestUtil enqueues. Runs on OkHttp's thread: the envelope
 * {code,msg,data,token} is read with fastjson, so data stays a JSONObject or JSONArray whose
 * toString() is JSON again. Code 200 goes to requestSuccess, any other code, an unreadable body
 * and a failed call (-999) to requestError.
 */
open class JsonResultCallback(private val iCallBack: ServiceCallback?, private val showTips: Boolean = true) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        fail(-999, e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        val result = response.use {
            try {
                JSON.parseObject(it.body?.string(), JsonResult::class.java)
            } catch (e: Exception) {
                null
            }
        }
        when {
            result == null -> fail(response.code, response.message)
            result.code == 200 -> OkHttpRequestUtil.requestSuccess(result, iCallBack)
            else -> fail(result.code, result.msg)
        }
    }

    private fun fail(code: Int, msg: String?) {
        if (showTips) OkHttpRequestUtil.requestError(code, msg, iCallBack) else iCallBack?.onError(code, msg)
    }
}

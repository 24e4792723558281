/*
 * Turns a JSON string into an OkHttp RequestBody, and a null argument throws.
 */
package com.jallatra.xtsdk.Utils

import okhttp3.RequestBody.Companion.toRequestBody

object XtHttpUtil {

    //json字符串生成RequestBody对象
    fun jsonStringToBody(json: String?) = json!!.toRequestBody()
}

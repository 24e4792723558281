/*
 * Wraps a JSON string as an OkHttp request body; null input throws.
 */
package com.jallatra.xtsdk.Utils

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object HttpUtil {
    fun jsonStringToBody(json: String?) : RequestBody{
        return json!!.toRequestBody()
    }
}

/*
 * Request callback: either an error code and message, or a JsonResult.
 */
package com.jallatra.clear.intf

import com.jallatra.clear.net.JsonResult

interface ServiceCallback {

    fun onError(errorCode: Int, errorMsg: String?)
    fun onResponse(result: JsonResult<*>?)
}

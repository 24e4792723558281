/*
 * Generic holder for a code, message, typed data, expire value and token.
 */
package com.jallatra.clear.net

class JsonResult<T> {
    @JvmField
    var code = 0
    @JvmField
    var msg: String?=null
    var data: T?=null
    var expire = 0
    var token: String?=null
}

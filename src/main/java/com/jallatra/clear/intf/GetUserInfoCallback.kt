/*
 * Callback for fetching a user: success may carry null, fail carries nothing.
 */
package com.jallatra.clear.intf

import com.jallatra.clear.db.User

interface GetUserInfoCallback {
    fun success(user: User?)
    fun fail()
}

/*
 * Login result callback; the success user is nullable, fail has no detail.
 */
package com.jallatra.clear.intf

import com.jallatra.clear.db.User

interface LoginCallback {
    fun success(user: User?)
    fun fail()
}

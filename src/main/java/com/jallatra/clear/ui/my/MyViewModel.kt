/*
 * Supplies MyFragment with the first stored User from DbUtils through the application context, or
 * null, which MyFragment treats as logged out.
 */
package com.jallatra.clear.ui.my

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.User

class MyViewModel(application: Application) : AndroidViewModel(application) {
    fun queryAccount(): User? {
       return  DbUtils.queryUserFirst(getApplication())
    }
}

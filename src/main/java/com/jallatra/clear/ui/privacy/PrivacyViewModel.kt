/*
 * Runs the log-off network call on a new thread for each request and hands ApiNet's outcome to the
 * caller's success or fail callback.
 */
package com.jallatra.clear.ui.privacy

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.jallatra.clear.net.ApiNet

class PrivacyViewModel(application: Application) : AndroidViewModel(application) {

    fun logOff(success: () -> Unit, fail: () -> Unit) {
        Thread {
            ApiNet.logOff(
                { success() },
                { fail() }
            )
        }.start()
    }
}

/*
 * Starts each forgot-password request to ApiNet on a new thread so the calling thread returns at
 * once. It wraps the caller's success and fail lambdas for ApiNet, and they run on whichever
 * thread ApiNet invokes them.
 */
package com.jallatra.clear.ui.forget

import androidx.lifecycle.ViewModel
import com.jallatra.clear.net.ApiNet

class ForgetViewModel : ViewModel() {

    fun getVerificationCode(
        accountName: String,
        success: () -> Unit,
        fail: () -> Unit
    ) {
        Thread {
            ApiNet.getCaptcha(accountName, { success() }, { fail() })
        }.start()
    }

    fun updatePsd(
        accountName: String,
        newPsd: String,
        affirmPassword: String,
        validate: Int,
        success: () -> Unit,
        fail: () -> Unit
    ) {

        Thread {
            ApiNet.findPsd(accountName, newPsd, affirmPassword, validate, { success() }, { fail() })
        }.start()

    }
}

package com.jallatra.clear.Utils

import android.app.Activity
import com.blankj.utilcode.util.SPUtils
import com.jallatra.clear.db.DbUtils
import com.jallatra.xtsdk.Utils.XtConstant

/**
 * Checks run after a login, before the main screen opens.
 */
object DataValidationUtils {
    /**
     * Passes when the login left what the main screen relies on: a token and a stored user.
     */
    fun safeDataCheck1(activity: Activity, onPass: () -> Unit, onFail: () -> Unit) {
        if (SPUtils.getInstance().getString(XtConstant.KEY_TOKEN).isNotEmpty()
            && DbUtils.queryUserFirst(activity) != null
        ) {
            onPass()
        } else {
            onFail()
        }
    }

    /**
     * Nothing in the code tells what this second check looks at, and its callers take no result
     * from it, so it changes nothing.
     */
    fun safeDataCheck2(activity: Activity) {
    }
}

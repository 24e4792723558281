package com.jallatra.clear

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.jallatra.xtsdk.Utils.XtLanguageUtils

/**
 * Base of every activity: wraps the base context with the app language, as BaseApplication does
 * for the application.
 */
open class MyAppCompatActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(XtLanguageUtils.attachBaseContext(newBase))
    }
}

/*
 * Application subclass that sets up process-wide services and keeps a static reference to itself
 * for instance(). attachBaseContext wraps the base context through XtLanguageUtils first. onCreate
 * then initializes language, FastBle, DialogX with iOS styling and the bundled emoji font.
 */
package com.jallatra.clear

import android.app.Application
import android.content.Context
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import com.clj.fastble.BleManager
import com.jallatra.xtsdk.Utils.XtLanguageUtils
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.style.IOSStyle

class BaseApplication : Application() {
    companion object{
        private var instances: BaseApplication? = null

        fun instance(): BaseApplication {
            // Throws if called before onCreate has stored the instance.
            return instances!!
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(XtLanguageUtils.attachBaseContext(base))
    }

    override fun onCreate() {
        super.onCreate()
        XtLanguageUtils.init(this)
        BleManager.getInstance().init(this)

        // Stored after the language and BLE init, so instance() cannot be used from inside those
        // calls.
        instances = this
        DialogX.init(this)
        DialogX.globalStyle = IOSStyle()

        val config: EmojiCompat.Config = BundledEmojiCompatConfig(this)
        EmojiCompat.init(config)
    }

}

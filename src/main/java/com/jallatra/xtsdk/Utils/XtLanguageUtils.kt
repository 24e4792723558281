/*
 * Stores the app language choice as an Int code in SPUtils under SAVE_LANGUAGE and applies it
 * through MultiLanguages. updateLanguage writes the code, then either clears the app language for
 * follow-system or sets the Locale that getLanguageLocale reads back from that same stored code.
 * init hands the Application to MultiLanguages, and attachBaseContext passes a base Context to
 * MultiLanguages.attach.
 */
package com.jallatra.xtsdk.Utils

import android.app.Application
import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.hjq.language.MultiLanguages
import java.util.Locale

object XtLanguageUtils {
    /**
     * This is the SPUtils key holding the chosen language code, and the codes 0 to 4 below are the
     * values the methods recognise.
     */
    const val SAVE_LANGUAGE = "save_language"

    //  跟随系统
    const val LANGUAGE_FOLLOW_SYSTEM = 0

    //    简体中文
    const val LANGUAGE_CHINESE_SIMPLIFIED = 1

    //    西班牙语
    const val LANGUAGE_SPAIN = 2 //西班牙语

    //    繁体中文
    const val LANGUAGE_TRADITIONAL_CHINESE = 3

    //    英语
    const val LANGUAGE_EN = 4


    //绑定APP语言
    fun attachBaseContext(base: Context?): Context? {
        return MultiLanguages.attach(base)
    }

    // 获取APP语言
    fun getLanguageType(context: Context): Int {
        val languageType = SPUtils.getInstance().getInt(SAVE_LANGUAGE, LANGUAGE_FOLLOW_SYSTEM)
        // A stored code outside 0 to 4 is logged and still returned unchanged, so callers can
        // receive values with no constant.
        return when (languageType) {
            LANGUAGE_FOLLOW_SYSTEM -> LANGUAGE_FOLLOW_SYSTEM
            LANGUAGE_CHINESE_SIMPLIFIED -> LANGUAGE_CHINESE_SIMPLIFIED
            LANGUAGE_SPAIN -> LANGUAGE_SPAIN
            LANGUAGE_TRADITIONAL_CHINESE -> LANGUAGE_TRADITIONAL_CHINESE
            LANGUAGE_EN -> LANGUAGE_EN
            else -> {
                Log.e("", "getLanguageType" + languageType)
                languageType
            }
        }
    }

    //更新语言
    fun updateLanguage(languageType: Int, context: Context) {
        // The code is saved before the locale is picked because getLanguageLocale reads SPUtils,
        // not the argument: passing 2 stores 2, which then yields Spanish.
        SPUtils.getInstance().put(SAVE_LANGUAGE, languageType)
        if (languageType == LANGUAGE_FOLLOW_SYSTEM) {
            MultiLanguages.clearAppLanguage(context)
        } else {
            MultiLanguages.setAppLanguage(context, getLanguageLocale(context))
        }
    }


    fun getLanguageLocale(context: Context): Locale {
        // Codes with no match, such as 7, fall back to the system language, just like code 0.
        return when (SPUtils.getInstance().getInt(SAVE_LANGUAGE, LANGUAGE_FOLLOW_SYSTEM)) {
            LANGUAGE_FOLLOW_SYSTEM -> MultiLanguages.getSystemLanguage()

            LANGUAGE_CHINESE_SIMPLIFIED -> {
                Locale.SIMPLIFIED_CHINESE
            }
            LANGUAGE_SPAIN -> {
                // This is a Spanish locale with an empty country.
                Locale("es", "")
            }
            LANGUAGE_TRADITIONAL_CHINESE -> {
                Locale.TRADITIONAL_CHINESE
            }
            LANGUAGE_EN -> {
                Locale.ENGLISH
            }
            else -> {
                MultiLanguages.getSystemLanguage()
            }
        }
    }


    fun init(application: Application) {
        MultiLanguages.init(application)
    }

}

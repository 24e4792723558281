/*
 * Hands out one lazily created holder and one lazily created Gson, each guarded by a check, a
 * class lock and a recheck.
 */
package com.jallatra.xtsdk.Utils

import com.google.gson.Gson

/**
 * des : 单例获取Gson实例
 */

class XtGsonInstance {

    /**
     * Private, so holders come only from getInstance.
     */
    private constructor(){
    }
    companion object{
        private var instance: XtGsonInstance? = null
        private var gson: Gson? = null
        fun getInstance(): XtGsonInstance? {
            if (instance == null) {
                //加同步安全
                synchronized(XtGsonInstance::class.java) {
                    // Rechecks under the lock so a thread that waited does not create a second
                    // holder.
                    if (instance == null) {
                        instance = XtGsonInstance()
                    }
                }
            }
            return instance
        }
    }
    fun getGson(): Gson? {
        if (gson == null) {
            //加同步安全
            synchronized(XtGsonInstance::class.java) {
                if (gson == null) {
                    gson = Gson()
                }
            }
        }
        return gson
    }
}

package com.jallatra.clear.Utils

import com.google.gson.Gson
import com.jallatra.xtsdk.Utils.XtGsonInstance

/**
 * The shared Gson of XtGsonInstance, read as properties: GsonInstance.instance?.gson from Kotlin,
 * GsonInstance.Companion.getInstance().getGson() from Java.
 */
class GsonInstance private constructor() {
    companion object {
        val instance: GsonInstance? = GsonInstance()
    }

    val gson: Gson?
        get() = XtGsonInstance.getInstance()?.getGson()
}

/*
 * Saves objects as fastjson strings in the default SPUtils store and reads them back into the
 * reified type by key.
 */
package com.jallatra.xtsdk.Utils

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils

object XtSpUtils {
    //存储对象
    fun<T> saveObject(key: String, obj: T) {
        SPUtils.getInstance().put(key, JSON.toJSONString(obj))
    }

    //获取对象，未存储时返回null
    inline fun<reified T> getObject(key: String):T? {
        // A null default marks a missing key, which returns null without parsing.
        val string = SPUtils.getInstance().getString(key, null)
        if (string != null) {
            return JSON.parseObject(
                string,
                T::class.java
            )
        }
        return null
    }
}

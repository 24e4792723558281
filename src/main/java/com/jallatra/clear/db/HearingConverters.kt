package com.jallatra.clear.db

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.jallatra.clear.Utils.GsonInstance

/**
 * Room stores List<Hearing> columns as JSON text through these converters.
 */
class HearingConverters {
    @TypeConverter
    fun objectToString(list: List<Hearing>?): String {
        val result: String? = GsonInstance.instance?.gson?.toJson(list)
        // Throws if the shared Gson is unavailable; a null list is written as the JSON text null.
        return result!!
    }

    @TypeConverter
    fun stringToObject(json: String?): List<Hearing>? {
        // TypeToken keeps the element type, which erasure would otherwise lose. A list stored as
        // null (JSON text null) comes back null.
        val listType = object : TypeToken<List<Hearing?>?>() {}.type
        return GsonInstance.instance?.gson!!.fromJson<List<Hearing>>(json, listType)
    }
}

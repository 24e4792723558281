/*
 * Lets Room store a List<SetParmaBean> as one JSON text value and read it back, using the shared
 * Gson instance in both directions.
 */
package com.jallatra.clear.db;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.jallatra.clear.Utils.GsonInstance;

import java.lang.reflect.Type;
import java.util.List;

class SetParmaConverters {
    @TypeConverter
    public String objectToString(List<SetParmaBean> list) {
        return GsonInstance.Companion.getInstance().getGson().toJson(list);
    }

    @TypeConverter
    public List<SetParmaBean> stringToObject(String json) {
        // The anonymous TypeToken keeps the element type that erasure would otherwise drop.
        Type type = new TypeToken<List<SetParmaBean>>() {
        }.getType();
        return GsonInstance.Companion.getInstance().getGson().fromJson(json, type);
    }
}

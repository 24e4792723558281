/*
 * Converts between JSON strings, objects, JSONObject, JSONArray, Map and List with fastjson's
 * static JSON calls, and keeps no state. The object-to-Map and object-to-List methods first
 * serialize the object to a JSON string and then parse that string back. The cast helpers take
 * whatever JSON.toJSON returns and cast it to the named type, and jsonToMap casts the parsed map
 * to Map<String, Any> without checking key types.
 */
package com.jallatra.xtsdk.Utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

object XtJSONUtils {
    //json转对象
    fun <T> jsonToObject(json: String, clazz: Class<T>): T? = JSON.parseObject(json, clazz)

    //对象转json
    fun objectToJson(`object`: Any): String = JSON.toJSONString(`object`)

    //json转JSONObject
    fun jsonToJsonObject(json: String): JSONObject = JSON.parseObject(json)

    //对象转JSONObject
    fun objectToJsonObject(`object`: Any): JSONObject? = JSON.toJSON(`object`) as JSONObject

    //json转JSONArray
    fun jsonToJsonArray(json: String): JSONArray = JSON.parseArray(json)

    //对象转JSONArray
    fun objectToJsonArray(`object`: Any): JSONArray?= JSON.toJSON(`object`) as JSONArray

    //json转Map
    fun jsonToMap(json: String): Map<String, Any> = JSON.parseObject(json, Map::class.java) as Map<String,Any>

    //json转list
    fun<T> jsonToList(json: String, clazz: Class<T>): List<T> = JSON.parseArray(json, clazz)

    //对象转Map
    fun objectToMap(`object`: Any):Map<String, Any> = jsonToMap(objectToJson(`object`))

    //对象转List
    fun<T> objectToList(`object`: Any, clazz: Class<T>):List<T> = JSON.parseArray(objectToJson(`object`), clazz)
}

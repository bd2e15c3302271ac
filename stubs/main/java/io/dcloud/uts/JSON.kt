// Stand-in for the uni-app x runtime (io.dcloud.uts): JSON.parseObject on org.json.
package io.dcloud.uts

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JSON {
    /** The object that [text] holds, or null when it is not a JSON object. */
    fun parseObject(text: String): UTSJSONObject? =
        try {
            fromJson(JSONObject(text)) as UTSJSONObject
        } catch (e: JSONException) {
            null
        }

    private fun fromJson(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> {
            val obj = UTSJSONObject()
            for (key in value.keys()) obj[key] = fromJson(value.get(key))
            obj
        }
        is JSONArray -> {
            val array = UTSArray<Any?>()
            for (i in 0 until value.length()) array.add(fromJson(value.get(i)))
            array
        }
        else -> value
    }
}

// Stand-in for uni-app x's Vue runtime (io.dcloud.uniapp.vue.shared): class and style normalisation, truthiness.
package io.dcloud.uniapp.vue.shared

import io.dcloud.uts.Map
import io.dcloud.uts._uM

/** Class value to "a b": strings as they are, lists joined, maps give their keys whose value is true. */
fun _nC(value: Any?): String {
    return when (value) {
        is String -> value
        is List<*> -> value.map { _nC(it) }.filter { it != "" }.joinToString(" ")
        is kotlin.collections.Map<*, *> -> value.filter { isTrue(it.value) }.keys.joinToString(" ")
        else -> ""
    }
}

/** Style value to a map: "a: b; c: d" parsed, a map copied. */
fun _nS(value: Any?): Map<String, Any?> {
    val out = _uM<String, Any?>()
    if (value is String) {
        // Splits at every ';', even within parentheses, unlike Vue's style parser.
        for (decl in value.split(";")) {
            val i = decl.indexOf(":")
            if (i > 0) {
                out.put(decl.substring(0, i).trim(), decl.substring(i + 1).trim())
            }
        }
    } else if (value is kotlin.collections.Map<*, *>) {
        for ((k, v) in value) {
            out.put(k.toString(), v)
        }
    }
    return out
}

/** JavaScript truthiness. */
fun isTrue(value: Any?): Boolean {
    return when (value) {
        null -> false
        is Boolean -> value
        is Number -> {
            val d = value.toDouble()
            d != 0.0 && !d.isNaN()
        }
        is String -> value != ""
        else -> true
    }
}

// Stand-in for the uni-app x runtime (io.dcloud.uts): JavaScript string methods and RegExp.
package io.dcloud.uts

import kotlin.text.indexOf as ktIndexOf
import kotlin.text.split as ktSplit

/** String.fromCharCode: each code is taken modulo 2^16, NaN as 0. */
fun String.Companion.fromCharCode(vararg codes: Number): String {
    val sb = StringBuilder()
    for (code in codes) {
        val d = code.toDouble()
        sb.append(if (d.isNaN() || d.isInfinite()) 0.toChar() else (d.toLong() and 0xFFFF).toInt().toChar())
    }
    return sb.toString()
}

/** The UTF-16 code at [index], or null past the end. */
fun String.charCodeAt(index: Number): Number? {
    val i = index.toInt()
    return if (i in 0 until length) this[i].code else null
}

/** Like JavaScript's substring: positions clamped to the string, swapped when start > end. */
fun String.substring(start: Number, end: Number): String {
    val a = relativeIndex(kotlin.math.max(start.toDouble(), 0.0), length)
    val b = relativeIndex(kotlin.math.max(end.toDouble(), 0.0), length)
    return subSequence(kotlin.math.min(a, b), kotlin.math.max(a, b)).toString()
}

/** Like JavaScript's slice: a negative start counts from the end. */
fun String.slice(start: Number): String = subSequence(relativeIndex(start, length), length).toString()

/**
 * An empty separator gives "" at both ends ("ab" -> "", "a", "b", ""), unlike JavaScript's "a",
 * "b".
 */
fun String.split(separator: String): UTSArray<String> = UTSArray.fromNative(ktSplit(separator))

fun String.indexOf(searchString: String): Number = ktIndexOf(searchString)

fun String.toUpperCase(): String = uppercase()

/** The matches of a global regular expression (flag "g"), or null when there is none. */
fun String.match(regexp: UTSRegExp): RegExpMatchArray? {
    val result = RegExpMatchArray()
    val m = regexp.pattern.matcher(this)
    while (m.find()) result.add(m.group())
    return if (result.isEmpty()) null else result
}

/** A JavaScript RegExp; flag "i" ignores case. */
open class UTSRegExp(source: String, flags: String) {
    internal val pattern: java.util.regex.Pattern =
        java.util.regex.Pattern.compile(source, if ('i' in flags) java.util.regex.Pattern.CASE_INSENSITIVE else 0)
}

open class RegExpMatchArray : UTSArray<String>()

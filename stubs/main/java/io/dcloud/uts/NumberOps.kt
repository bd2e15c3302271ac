// Stand-in for the uni-app x runtime (io.dcloud.uts): JavaScript number arithmetic on kotlin.Number.
package io.dcloud.uts

import kotlin.math.abs

/** A JavaScript number result as a Number: whole values become Int (or Long), others stay Double. */
internal fun normalize(d: Double): Number = when {
    d % 1.0 != 0.0 -> d
    d >= Int.MIN_VALUE && d <= Int.MAX_VALUE -> d.toInt()
    abs(d) <= 9007199254740991.0 -> d.toLong()
    else -> d
}

/** JavaScript's String(number): NaN, Infinity, and whole values without ".0". */
internal fun numberToString(n: Number): String {
    val d = n.toDouble()
    return when {
        d.isNaN() -> "NaN"
        d.isInfinite() -> if (d > 0) "Infinity" else "-Infinity"
        // Other values print as Kotlin does: 12345678.5 gives "1.23456785E7" and 1e18 "1.0E18",
        // where JavaScript writes them out in full.
        d % 1.0 == 0.0 && abs(d) < 1e18 -> d.toLong().toString()
        else -> d.toString()
    }
}

operator fun Number.plus(other: Number): Number = normalize(toDouble() + other.toDouble())

operator fun Number.minus(other: Number): Number = normalize(toDouble() - other.toDouble())

operator fun Number.times(other: Number): Number = normalize(toDouble() * other.toDouble())

operator fun Number.div(other: Number): Number = normalize(toDouble() / other.toDouble())

operator fun Number.rem(other: Number): Number = normalize(toDouble() % other.toDouble())

operator fun Number.inc(): Number = normalize(toDouble() + 1)

operator fun Number.unaryMinus(): Number = normalize(-toDouble())

operator fun Number.compareTo(other: Number): Int = toDouble().compareTo(other.toDouble())

@JvmName("compareNumbers")
fun compareTo(a: Number, b: Number): Int = a.compareTo(b)

/** JavaScript's ToInt32, used by the bitwise operators. */
private fun Number.toInt32(): Int {
    // Beyond the Long range this saturates, where JavaScript's ToInt32 keeps the low 32 bits of
    // the exact value.
    val d = toDouble()
    return if (d.isNaN() || d.isInfinite()) 0 else d.toLong().toInt()
}

infix fun Number.and(other: Number): Number = toInt32() and other.toInt32()

infix fun Number.or(other: Number): Number = toInt32() or other.toInt32()

infix fun Number.shr(bits: Number): Number = toInt32() shr (bits.toInt32() and 31)

/** `==` between numbers by value: Int 3 equals Double 3.0. */
fun numberEquals(a: Number?, b: Number?): Boolean =
    if (a == null || b == null) a == b else a.toDouble() == b.toDouble()

fun isNaN(n: Number?): Boolean = n == null || n.toDouble().isNaN()

/**
 * Like JavaScript's parseInt: leading blanks and sign, then the longest run of valid digits;
 * NaN when there are none. Radix 16 (or none) also takes a "0x" prefix.
 */
fun parseInt(s: String?, radix: Number? = null): Number {
    if (s == null) return Double.NaN
    var str = s.trim()
    var sign = 1.0
    if (str.startsWith("-")) {
        sign = -1.0
        str = str.drop(1)
    } else if (str.startsWith("+")) {
        str = str.drop(1)
    }
    var r = radix?.toInt() ?: 0
    if (r != 0 && (r < 2 || r > 36)) return Double.NaN
    if ((r == 0 || r == 16) && (str.startsWith("0x") || str.startsWith("0X"))) {
        str = str.drop(2)
        r = 16
    }
    if (r == 0) r = 10
    var value = 0.0
    var digits = 0
    for (c in str) {
        val digit = when (c) {
            in '0'..'9' -> c - '0'
            in 'a'..'z' -> c - 'a' + 10
            in 'A'..'Z' -> c - 'A' + 10
            else -> 99
        }
        if (digit >= r) break
        value = value * r + digit
        digits++
    }
    return if (digits == 0) Double.NaN else normalize(sign * value)
}

/** Number.prototype.toString(radix) for whole values; other values print in base 10. */
fun Number.toString(radix: Number): String {
    val d = toDouble()
    if (d.isNaN() || d.isInfinite() || d % 1.0 != 0.0 || radix.toInt() == 10) return numberToString(this)
    return java.lang.Long.toString(d.toLong(), radix.toInt())
}

/** String(value) with numbers in the given radix; null gives "null". */
fun Any?.toString_number_nullable(radix: Number = 10): String =
    if (this is Number) this.toString(radix) else this.toString()

object UTSNumber {
    fun from(value: Int): Number = value
}

object Math {
    fun floor(x: Number): Number = normalize(kotlin.math.floor(x.toDouble()))
}

object Date {
    fun now(): Number = System.currentTimeMillis()
}

// Stand-in for the uni-app x runtime (io.dcloud.uts): arrays with JavaScript semantics.
package io.dcloud.uts

/** A JavaScript array on an ArrayList: number indexes, `length`, and reads past the end give null. */
open class UTSArray<E> : ArrayList<E>() {

    val length: Number
        get() = size

    /** Out-of-range reads give null (JavaScript's undefined) instead of throwing. */
    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): E = if (index in 0 until size) super.get(index) else null as E

    operator fun get(index: Number): E = get(index.toInt())

    operator fun set(index: Number, value: E) {
        set(index.toInt(), value)
    }

    fun push(vararg items: E): Number {
        addAll(items)
        return size
    }

    fun shift(): E? = if (isEmpty()) null else removeAt(0)

    fun concat(vararg arrays: List<E>): UTSArray<E> {
        val result = UTSArray<E>()
        result.addAll(this)
        for (a in arrays) result.addAll(a)
        return result
    }

    /** Like Array.prototype.slice: negative positions count from the end. */
    fun slice(start: Number = 0, end: Number? = null): UTSArray<E> {
        val from = relativeIndex(start, size)
        val to = if (end == null) size else relativeIndex(end, size)
        val result = UTSArray<E>()
        for (i in from until to) result.add(super.get(i))
        return result
    }

    /** Like Array.prototype.join: null elements give "", numbers print as JavaScript does. */
    fun join(separator: String = ","): String =
        joinToString(separator) { if (it == null) "" else if (it is Number) numberToString(it) else it.toString() }

    fun <S : E> filter(predicate: (S) -> Boolean): UTSArray<E> {
        val result = UTSArray<E>()
        for (e in this) {
            @Suppress("UNCHECKED_CAST")
            if (predicate(e as S)) result.add(e)
        }
        return result
    }

    fun <R> map(transform: (E) -> R): UTSArray<R> {
        val result = UTSArray<R>()
        for (e in this) result.add(transform(e))
        return result
    }

    fun findIndex(predicate: (E) -> Boolean): Number {
        for (i in 0 until size) if (predicate(super.get(i))) return i
        return -1
    }

    /** The form called with an explicit type argument, `findIndex<T>(...)`. */
    @JvmName("findIndexAs")
    fun <S : E> findIndex(predicate: (S) -> Boolean): Number {
        @Suppress("UNCHECKED_CAST")
        for (i in 0 until size) if (predicate(super.get(i) as S)) return i
        return -1
    }

    companion object {
        /** Bytes become their (signed) values, as Kotlin holds them. */
        fun fromNative(bytes: ByteArray): UTSArray<Number> {
            val result = UTSArray<Number>()
            for (b in bytes) result.add(b.toInt())
            return result
        }

        fun <T> fromNative(list: List<T>): UTSArray<T> {
            val result = UTSArray<T>()
            result.addAll(list)
            return result
        }
    }
}

fun <T> _uA(vararg items: T): UTSArray<T> {
    val result = UTSArray<T>()
    result.addAll(items)
    return result
}

/** A JavaScript start/end position: negative counts from the end, clamped to 0..size. */
internal fun relativeIndex(pos: Number, size: Int): Int {
    val d = pos.toDouble()
    if (d.isNaN()) return 0
    val i = if (d < 0) size + kotlin.math.ceil(d) else kotlin.math.floor(d)
    return i.coerceIn(0.0, size.toDouble()).toInt()
}

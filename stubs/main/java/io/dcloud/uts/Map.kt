// Stand-in for the uni-app x runtime (io.dcloud.uts): JavaScript Map, number keys compared by value.
package io.dcloud.uts

/** A JavaScript Map; a number key is kept in one form, so Int 3 and Double 3.0 are the same key. */
open class Map<K, V> : LinkedHashMap<K, V>() {
    override fun get(key: K): V? = super.get(mapKey(key))

    fun set(key: K, value: V) {
        super.put(mapKey(key), value)
    }

    fun has(key: K): Boolean = super.containsKey(mapKey(key))

    fun delete(key: K): Boolean {
        val had = has(key)
        super.remove(mapKey(key))
        return had
    }
}

@Suppress("UNCHECKED_CAST")
private fun <K> mapKey(key: K): K = if (key is Number) normalize(key.toDouble()) as K else key

fun <K, V> _uM(vararg pairs: Pair<K, V>): Map<K, V> {
    val map = Map<K, V>()
    for ((k, v) in pairs) map.set(k, v)
    return map
}

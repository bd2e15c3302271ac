// Stand-in for the uni-app x runtime (io.dcloud.uts): UTSJSONObject and UTSObject, read by key.
package io.dcloud.uts

/** A JSON object: keys set on it, and the properties its subclasses declare, read by name. */
open class UTSJSONObject() {
    private val values = LinkedHashMap<String, Any?>()

    constructor(vararg pairs: Pair<String, Any?>) : this() {
        for ((k, v) in pairs) values[k] = v
    }

    operator fun get(key: String): Any? =
        if (values.containsKey(key)) values[key] else readProperty(this, UTSJSONObject::class.java, key)

    operator fun set(key: String, value: Any?) {
        values[key] = value
    }

    /** The keys set on this object (as by `set` or JSON.parseObject). */
    fun toMap(): Map<String, Any?> {
        val map = Map<String, Any?>()
        for ((k, v) in values) map.set(k, v)
        return map
    }
}

fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject = UTSJSONObject(*pairs)

/** Base of the option and data classes; `get(key)` reads a declared property by name. */
open class UTSObject {
    operator fun get(key: String): Any? = readProperty(this, UTSObject::class.java, key)
}

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class JsonNotNull

/** Calls the Kotlin getter of property [key] declared in obj's class or a superclass below [base]. */
internal fun readProperty(obj: Any, base: Class<*>, key: String): Any? {
    if (key.isEmpty()) return null
    val getter = "get" + key.first().uppercaseChar() + key.drop(1)
    var c: Class<*>? = obj.javaClass
    while (c != null && c != base) {
        for (m in c.declaredMethods) {
            if (m.name == getter && m.parameterCount == 0) {
                m.isAccessible = true
                return m.invoke(obj)
            }
        }
        c = c.superclass
    }
    return null
}

// Stand-in for uni-app x's ext-apis $on, $off and $emit: an in-memory event bus.
package io.dcloud.uniapp.extapi

private val listeners = HashMap<String, MutableList<Function<*>>>()

fun `$on`(eventName: String, callback: Function<*>) {
    listeners.getOrPut(eventName) { mutableListOf() }.add(callback)
}

/** Removes one listener, or every listener of the event when callback is null. */
fun `$off`(eventName: String, callback: Function<*>?) {
    if (callback == null) {
        listeners.remove(eventName)
    } else {
        listeners[eventName]?.remove(callback)
    }
}

/** Calls each listener with as many of the args as it takes. */
@Suppress("UNCHECKED_CAST")
fun `$emit`(eventName: String, vararg args: Any?) {
    for (callback in listeners[eventName]?.toList() ?: return) {
        when (callback) {
            is Function0<*> -> callback()
            is Function1<*, *> -> (callback as (Any?) -> Any?)(args.getOrNull(0))
        }
    }
}

// Stand-in for uni-app x's Vue runtime (io.dcloud.uniapp.vue): refs, reactive objects and watchers.
package io.dcloud.uniapp.vue

import android.os.Handler
import android.os.Looper
import io.dcloud.uniapp.framework.UniHost
import io.dcloud.uts.UTSPromise

/** A value holder; a write of a changed value schedules the host's flush. */
open class Ref<T>(value: T) {
    /**
     * Outside an instance's creation this throws, unlike Vue, where a watcher needs no component
     * instance.
     */
    open var value: T = value
        set(v) {
            val changed = hasChanged(field, v)
            field = v
            if (changed) {
                UniHost.scheduleFlush()
            }
        }
}

fun <T> ref(value: T): Ref<T> {
    return Ref(value)
}

/** A whole-number literal is a UTS `number`: `ref(0)` is a `Ref<Number>`. */
fun ref(value: Int): Ref<Number> {
    return Ref(value)
}

fun <T> unref(ref: Ref<T>): T {
    return ref.value
}

/** A value that is a Ref at run time (though not typed as one) is unwrapped too. */
@Suppress("UNCHECKED_CAST")
fun <T> unref(value: T): T {
    return if (value is Ref<*>) value.value as T else value
}

@Suppress("UNCHECKED_CAST")
fun <T> trySetRefValue(ref: Ref<T>, value: Any?) {
    ref.value = value as T
}

/** Base of the generated state classes; `reactive` wraps one through its `__v_create`. */
abstract class UTSReactiveObject {
    abstract fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject
}

/** The generated `...ReactiveObject` wrappers: accessors go to `__v_raw` through `_tRG`/`_tRS`. */
interface IUTSReactive<T> {
    var __v_raw: T
    var __v_isReadonly: Boolean
    var __v_isShallow: Boolean
    var __v_skip: Boolean
    fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): IUTSReactive<T>
    fun __v_canSet(key: String): Boolean {
        return !__v_isReadonly
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> reactive(target: T): T {
    return if (target is UTSReactiveObject) target.__v_create(false, false, false) as T else target
}

@Suppress("UNCHECKED_CAST")
fun <T> toRaw(observed: T): T {
    return if (observed is IUTSReactive<*>) observed.__v_raw as T else observed
}

/** Reactive read: plain, no tracking (the screen is rendered anew whenever it is read). */
fun <T> _tRG(target: Any?, key: String, value: T, isReadonly: Boolean, isShallow: Boolean): T {
    return value
}

/** Reactive write: a changed value schedules the host's flush. */
fun _tRS(target: Any?, key: String, oldValue: Any?, newValue: Any?) {
    if (hasChanged(oldValue, newValue)) {
        UniHost.scheduleFlush()
    }
}

internal class Watcher<T>(private val source: () -> T, private val cb: (T, T?) -> Unit) {
    private var value: T = source()

    fun check() {
        val v = source()
        if (hasChanged(value, v)) {
            val old = value
            value = v
            cb(v, old)
        }
    }
}

/** Watches on the current instance; checked after each flush, `cb(new, old)` when the value changed. */
fun <T> watch(source: () -> T, cb: (T, T?) -> Unit) {
    getCurrentInstance()!!.watchers.add(Watcher(source, cb))
}

/** Runs fn on the main looper after what is queued there now (a scheduled flush included). */
fun nextTick(fn: (() -> Unit)? = null): UTSPromise<Unit> {
    return UTSPromise(fun(resolve: (Unit) -> Unit, _: (Any?) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            fn?.invoke()
            resolve(Unit)
        }
    })
}

/** JS Object.is: numbers by value (Int 3 equals Double 3.0), strings and booleans by value, else identity. */
internal fun hasChanged(a: Any?, b: Any?): Boolean {
    return when {
        a is Number && b is Number -> !a.toDouble().equals(b.toDouble())
        a is String || a is Boolean -> a != b
        else -> a !== b
    }
}

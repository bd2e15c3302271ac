// Stand-in for the uni-app x runtime (io.dcloud.uts): UTSPromise, await and async blocks on the main looper.
package io.dcloud.uts

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine

/**
 * A JavaScript Promise: the executor runs at once; `then` callbacks run later, posted in order to
 * the Android main looper.
 */
open class UTSPromise<out T>(executor: (resolve: (T) -> Unit, reject: (Any?) -> Unit) -> Unit) {
    private var state = PENDING
    private var result: Any? = null
    private val handlers = ArrayList<Pair<(T) -> Unit, (Any?) -> Unit>>()

    init {
        try {
            // Resolving with a UTSPromise fulfils with that object, unlike JavaScript, which waits
            // for it to settle.
            executor({ settle(FULFILLED, it) }, { settle(REJECTED, it) })
        } catch (e: Throwable) {
            settle(REJECTED, e)
        }
    }

    private fun settle(newState: Int, value: Any?) {
        if (state != PENDING) return
        state = newState
        result = value
        if (newState == REJECTED && handlers.isEmpty()) {
            System.err.println("Uncaught (in promise) $value")
            (value as? Throwable)?.printStackTrace()
        }
        for (h in handlers) schedule(h)
        handlers.clear()
    }

    private fun schedule(h: Pair<(T) -> Unit, (Any?) -> Unit>) {
        Handler(Looper.getMainLooper()).post {
            @Suppress("UNCHECKED_CAST")
            if (state == FULFILLED) h.first(result as T) else h.second(result)
        }
    }

    /**
     * Returns nothing, unlike JavaScript's then, which gives a new promise to chain.
     */
    fun then(onFulfilled: (T) -> Unit, onRejected: (Any?) -> Unit) {
        val h = Pair(onFulfilled, onRejected)
        if (state == PENDING) handlers.add(h) else schedule(h)
    }

    fun then(onFulfilled: (T) -> Unit) = then(onFulfilled) {}

    private companion object {
        const val PENDING = 0
        const val FULFILLED = 1
        const val REJECTED = 2
    }
}

/** A rejection reason that is not a Throwable, carried through a coroutine. */
private class Rejection(val reason: Any?) : Exception(reason.toString())

/** `await p`: suspends until p settles; a rejection is thrown. */
suspend fun <T> await(p: UTSPromise<T>): T = suspendCoroutine { cont ->
    p.then({ cont.resume(it) }, { cont.resumeWithException(if (it is Throwable) it else Rejection(it)) })
}

/**
 * An async function: runs [block] at once up to its first await and gives a promise of its value;
 * a value that is itself a UTSPromise resolves the promise with that promise's value.
 *
 * A block may give T or UTSPromise<T> (`return@w UTSPromise { ... }`), so the promise's type is
 * taken from where it goes: UTSPromise is covariant and UTSPromise<Nothing> fits any UTSPromise<T>.
 * Give the result a declared type before reading its value.
 */
fun <R> wrapUTSPromise(block: suspend () -> R): UTSPromise<Nothing> {
    val promise = UTSPromise<Any?> { resolve, reject ->
        block.startCoroutine(Continuation(EmptyCoroutineContext) { result ->
            result.fold(
                { value -> if (value is UTSPromise<*>) value.then(resolve, reject) else resolve(value) },
                { e -> reject(if (e is Rejection) e.reason else e) }
            )
        })
    }
    @Suppress("UNCHECKED_CAST")
    return promise as UTSPromise<Nothing>
}

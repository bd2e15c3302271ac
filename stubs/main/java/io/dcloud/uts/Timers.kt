// Stand-in for the uni-app x runtime (io.dcloud.uts): setTimeout/setInterval on the Android main looper.
package io.dcloud.uts

import android.os.Handler
import android.os.Looper

/**
 * Ids map each pending timer to its main-looper handler and task, so clearTimeout or clearInterval
 * can cancel either kind.
 */
private val timers = HashMap<Int, Pair<Handler, Runnable>>()
private var lastTimerId = 0

fun setTimeout(callback: () -> Unit, delay: Number? = 0): Number {
    val id = ++lastTimerId
    val handler = Handler(Looper.getMainLooper())
    val task = Runnable {
        timers.remove(id)
        callback()
    }
    timers[id] = Pair(handler, task)
    handler.postDelayed(task, delay?.toLong() ?: 0)
    return id
}

fun setInterval(callback: () -> Unit, delay: Number): Number {
    val id = ++lastTimerId
    val handler = Handler(Looper.getMainLooper())
    val ms = delay.toLong()
    val task = object : Runnable {
        override fun run() {
            handler.postDelayed(this, ms)
            callback()
        }
    }
    timers[id] = Pair(handler, task)
    handler.postDelayed(task, ms)
    return id
}

fun clearTimeout(id: Number?) {
    val timer = timers.remove(id?.toInt() ?: return) ?: return
    timer.first.removeCallbacks(timer.second)
}

fun clearInterval(id: Number?) = clearTimeout(id)

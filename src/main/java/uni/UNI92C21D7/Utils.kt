package uni.UNI92C21D7

import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString

/**
 * With immediate, runs func at once and ignores further calls for wait ms; otherwise runs func
 * once wait ms after the first call, dropping the calls in between.
 */
fun throttle(func: () -> Unit, wait: Number = 500, immediate: Boolean = true) {
    // flag is shared by every caller, so one pending call blocks all others.
    if (flag) {
        return
    }
    flag = true
    if (immediate) {
        func()
        setTimeout(ResetFlagAction, wait)
    } else {
        setTimeout(fun() {
            ResetFlagAction()
            func()
        }, wait)
    }
}

/**
 * Runs fn on the next frame (about 16 ms).
 */
fun raf(fn: () -> Unit): Number {
    // 1000 / 60 ≈ 16.7 ms; returns the timer id.
    return setTimeout(fn, 1000 / 60)
}

/**
 * A number gets "px"; any other value is kept as it is.
 */
fun addUnit(value: Any): String {
    return if (value is Number) value.toString(10) + "px" else value.toString()
}

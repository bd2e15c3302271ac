/*
 * One-second timer toggle: state 0 or 2 starts counting, and state 1 pauses it.
 */
package uni.UNI92C21D7

import io.dcloud.uts.clearInterval
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setInterval

val StartTimingTick = {
    if (numberEquals(timingStatus.value, 0) || numberEquals(timingStatus.value, 2)) {
        timingStatus.value = 1
        // A restart from pause also resets duration to zero.
        duration.value = 0
        // The interval handle is kept in sts so the state-1 branch can clear it.
        sts.value = setInterval(StartTimingAction, 1000)
    } else if (numberEquals(timingStatus.value, 1)) {
        clearInterval(sts.value)
        timingStatus.value = 2
    }
}

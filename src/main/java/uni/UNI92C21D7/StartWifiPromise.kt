/*
 * Each call creates a new UTSPromise driven by StartWifiExecutor.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSPromise

val StartWifiPromise = { UTSPromise(StartWifiExecutor) }

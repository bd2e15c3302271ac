/*
 * Clears the current deviceId and resets the listed params connection fields, only when the
 * incoming object's deviceId equals the current one.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSJSONObject

internal object DeviceIdResetHandler: Function1<UTSJSONObject, Unit> {
    override fun invoke(res: UTSJSONObject) {
        if (deviceId.value == res.get("deviceId")) {
            deviceId.value = ""
            params.link = false
            params.sn = ""
            params.rh = 0
            params.hx = 0
            params.state = 0
            params.stateText = ""
            params.mac = ""
            params.version = ""
            params.yazu = ""
        }
    }
}

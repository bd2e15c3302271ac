package uni.UNI92C21D7

import io.dcloud.uniapp.extapi.`$emit`
import io.dcloud.uts._uO
import uts.sdk.modules.uckLeBluetooth.UDevice

/**
 * Tells the pages that the link to deviceId is gone.
 */
class DisconnectedHandler(private val deviceId: String) : (Boolean, UDevice, Number) -> Unit {
    /**
     * Emits "unconnect" with the deviceId given at construction. The callback's own arguments are
     * ignored.
     */
    override fun invoke(isRequest: Boolean, device: UDevice, isRemove: Number) {
        `$emit`("unconnect", _uO("deviceId" to deviceId))
    }
}

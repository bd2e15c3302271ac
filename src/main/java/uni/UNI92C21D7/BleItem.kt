package uni.UNI92C21D7

import io.dcloud.uts.UTSObject

/**
 * One listed device: sn is the second word of the advertised name ("网关" for the gateway).
 */
open class BleItem(
    open var deviceId: String?,
    open var name: String?,
    open var sn: String?,
    open var RSSI: Number?,
    open var localName: String? = null,
    open var time: Number?
) : UTSObject()

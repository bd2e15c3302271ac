package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Picks the characteristic whose notifications stop; notifyCallback runs right after the request.
 */
open class StopnotifyBluetoothOptions (
    @JsonNotNull
    var deviceId: String,
    @JsonNotNull
    var uuidService: String,
    @JsonNotNull
    var uuidNotify: String,
    var notifyCallback: (() -> Unit)? = null,
) : UTSObject()

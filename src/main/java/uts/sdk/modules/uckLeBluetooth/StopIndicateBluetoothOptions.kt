package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Picks the characteristic whose indications stop; indicateCallback runs right after the request.
 */
open class StopIndicateBluetoothOptions (
    @JsonNotNull
    var deviceId: String,
    @JsonNotNull
    var uuidService: String,
    @JsonNotNull
    var uuidIndicate: String,
    var indicateCallback: (() -> Unit)? = null,
) : UTSObject()

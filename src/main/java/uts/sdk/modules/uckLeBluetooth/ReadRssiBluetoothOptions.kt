package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 读取信号强度 / reads the RSSI of a connected device.
 */
open class ReadRssiBluetoothOptions (
    @JsonNotNull
    var deviceId: String,
    var onRssiSuccess: ((rssi: Number) -> Unit)? = null,
    var onRssiFailure: ((error: LeException) -> Unit)? = null,
) : UTSObject()

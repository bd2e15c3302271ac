package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * uuidService and uuidNotify together pick the characteristic; changed data arrives as a number
 * array and as a string of one char per byte.
 */
open class NotifyBluetoothOptions (
    @JsonNotNull
    var deviceId: String,
    @JsonNotNull
    var uuidService: String,
    @JsonNotNull
    var uuidNotify: String,
    var onNotifySuccess: ((id: String) -> Unit)? = null,
    var onNotifyFailure: ((id: String, error: LeException) -> Unit)? = null,
    /**
     * 收到数据 / data arrived
     */
    var onCharacteristicChanged: ((deviceId: String, data: UTSArray<Number>, charString: String) -> Unit)? = null,
) : UTSObject()

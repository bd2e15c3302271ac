package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * 读取数据 / reads one characteristic; the value arrives as a number array and as a string of one
 * char per byte.
 */
open class ReadBluetoothOptions (
    @JsonNotNull
    var deviceId: String,
    @JsonNotNull
    var uuidService: String,
    @JsonNotNull
    var uuidRead: String,
    var onReadSuccess: ((deviceId: String, data: UTSArray<Number>, charString: String) -> Unit)? = null,
    var onReadFailure: ((deviceId: String, error: LeException) -> Unit)? = null,
) : UTSObject()

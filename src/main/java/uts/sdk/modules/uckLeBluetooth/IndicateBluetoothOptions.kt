/*
 * Names the device, service and characteristic to enable indications on. Callbacks report success,
 * failure with a LeException, and each changed value as a number array with its device and
 * characteristic ids.
 */
package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class IndicateBluetoothOptions(
    @JsonNotNull
    var deviceId: String,
    @JsonNotNull
    var uuidService: String,
    @JsonNotNull
    var uuidIndicate: String,
    var onIndicateSuccess: ((id: String) -> Unit)? = null,
    var onIndicateFailure: ((id: String, error: LeException) -> Unit)? = null,
    var onCharacteristicChanged: ((deviceId: String, data: UTSArray<Number>, characteristicId: String) -> Unit)? = null
) : UTSObject()

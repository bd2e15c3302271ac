/*
 * Asks for a device's service identifiers. The optional success callback receives a string array
 * that may itself be null.
 */
package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class GetBluetoothGattServicesOptions (
    @JsonNotNull
    var deviceId: String,
    var success: ((services: UTSArray<String>?) -> Unit)? = null,
) : UTSObject()

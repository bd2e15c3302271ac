/*
 * Asks for the characteristics of one service on a device. Only a success callback is offered, and
 * it receives GattCharacteristics entries.
 */
package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class GetBluetoothGattCharacteristicsOptions (
    @JsonNotNull
    var deviceId: String,
    @JsonNotNull
    var serviceId: String,
    var success: ((characteristics: UTSArray<GattCharacteristics>) -> Unit)? = null,
) : UTSObject()

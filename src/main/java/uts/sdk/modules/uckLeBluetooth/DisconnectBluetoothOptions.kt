/*
 * Carries the id of the device to disconnect and an optional callback that takes no arguments.
 */
package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DisconnectBluetoothOptions (
    @JsonNotNull
    var deviceId: String,
    var callback: (() -> Unit)? = null,
) : UTSObject()

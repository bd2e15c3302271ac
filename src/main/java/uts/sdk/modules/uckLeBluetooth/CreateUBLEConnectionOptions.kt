/*
 * Holds the device id and optional callbacks for a BLE connection: start, failure with the device
 * and a LeException, success, and disconnection.
 */
package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CreateUBLEConnectionOptions (
    @JsonNotNull
    var deviceId: String,
    var onStartConnect: (() -> Unit)? = null,
    var onConnectFail: ((device: UDevice, error: LeException) -> Unit)? = null,
    /**
     * isBLEService：是否已经去控制BLE服务了
     */
    var onConnectSuccess: ((device: UDevice,isBLEService:Number) -> Unit)? = null,
    /**
     * 连接断开之时调用(是否已经断开了BLE服务)
     */
    var onDisConnected: ((isRequest: Boolean, device: UDevice, isRemove: Number) -> Unit)? = null,
) : UTSObject()

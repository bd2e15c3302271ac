package uts.sdk.modules.uckLeBluetooth

import android.bluetooth.BluetoothGatt

import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException

import io.dcloud.uts.UTSObject

/**
 * Holds the callbacks of one connection: start, failure, success after service discovery, and the
 * disconnect.
 */
class UCKBleGattCallbackOptions(
    /**
     *@description: 开始连接
     */
    var onStartConnect: () -> Unit,
    /**
     *@description: 连接失败
     */
    var onConnectFail: (bleDevice: BleDevice, exception: BleException) -> Unit,
    /**
     *@description: 连接成功（服务已发现）
     */
    var onConnectSuccess: (bleDevice: BleDevice, gatt: BluetoothGatt, status: Number) -> Unit,
    /**
     *@description: 连接断开
     *@param isActiveDisConnected 是否主动断开
     */
    var onDisConnected: (isActiveDisConnected: Boolean, bleDevice: BleDevice, gatt: BluetoothGatt, status: Number) -> Unit
) : UTSObject() {}

/*
 * Bridges fastble's connection callback to the function fields of UCKBleGattCallbackOptions. The
 * options sit in one mutable field, so a single instance can serve several connections:
 * installOptions swaps the target, and any event that arrives later reaches the new options. Until
 * the first install, every event is dropped by the null-safe calls.
 */
package uts.sdk.modules.uckLeBluetooth

import android.bluetooth.BluetoothGatt

import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException

/**
 * Forwards every connection event to the options installed last.
 */
class UCKBleGattCallback : BleGattCallback() {
    /**
     * Null until installOptions runs. It is read at each event rather than captured, so replacing
     * it redirects later events.
     */
    private var options: UCKBleGattCallbackOptions? = null

    fun installOptions(options: UCKBleGattCallbackOptions) {
        this.options = options
    }

    override fun onStartConnect() {
        options?.onStartConnect?.invoke()
    }

    override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
        options?.onConnectFail?.invoke(bleDevice, exception)
    }

    /**
     * status arrives as an Int and is passed on to a Number parameter without conversion, so 0
     * stays the Int 0.
     */
    override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
        options?.onConnectSuccess?.invoke(bleDevice, gatt, status)
    }

    override fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice, gatt: BluetoothGatt, status: Int) {
        options?.onDisConnected?.invoke(isActiveDisConnected, device, gatt, status)
    }
}

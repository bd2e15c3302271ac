// Stand-in for FastBle (com.clj.fastble): a device found by a scan or named by its mac.
package com.clj.fastble.data

import android.bluetooth.BluetoothDevice

class BleDevice(val device: BluetoothDevice, val rssi: Int, val scanRecord: ByteArray?) {
    val name: String? get() = device.name
    val mac: String get() = device.address
}

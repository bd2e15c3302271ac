// Stand-in for uni-app x's ext-api getSystemSetting: the Bluetooth switch from Android's BluetoothAdapter.
package io.dcloud.uniapp.extapi

import android.bluetooth.BluetoothManager
import android.content.Context
import io.dcloud.uts.UTSAndroid

/**
 * Only bluetoothEnabled here; uni-app also reports location and Wi-Fi.
 */
class GetSystemSettingResult(var bluetoothEnabled: Boolean?)

fun getSystemSetting(): GetSystemSettingResult {
    val manager = UTSAndroid.getAppContext()!!.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    return GetSystemSettingResult(bluetoothEnabled = manager.adapter?.isEnabled)
}

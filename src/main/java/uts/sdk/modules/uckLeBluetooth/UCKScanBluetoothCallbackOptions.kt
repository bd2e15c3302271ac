package uts.sdk.modules.uckLeBluetooth

import com.clj.fastble.data.BleDevice

import io.dcloud.uts.UTSObject

/**
 * Holds three callbacks for one scan, taking a success flag, each BleDevice as it is found, and
 * the list of found devices when the scan ends.
 */
class UCKScanBluetoothCallbackOptions(
    /**
     *@description: 开始扫描
     */
    var onScanStarted: (success: Boolean) -> Unit,
    /**
     *@description: 扫描中
     *@param bleDevice
     */
    var onScanning: (bleDevice: BleDevice) -> Unit,
    /**
     *@description: 扫描完成
     *@param scanResultList
     */
    var onScanFinished: (scanResultList: List<BleDevice>) -> Unit
) : UTSObject() {}

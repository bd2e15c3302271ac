package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * Callbacks of one scan, each optional.
 */
open class ScanLeBluetoothOptions (
    /**
     * 开始扫描 / the scan started (or could not)
     */
    var onScanStarted: ((success: Boolean) -> Unit)? = null,
    /**
     * 扫描到新设备 / a new device was found
     */
    var onScanning: ((device: UDevice) -> Unit)? = null,
    /**
     * 扫描结束 / the scan ended, with every device found
     */
    var onScanFinished: ((devices: UTSArray<UDevice>) -> Unit)? = null,
) : UTSObject()

package uts.sdk.modules.uckLeBluetooth

import com.clj.fastble.exception.BleException

import io.dcloud.uts.UTSObject

/**
 * Holds the callbacks of one RSSI read.
 */
class UCKBleRssiCallbackOptions(
    /**
     *@description: 读取信号强度成功
     */
    var onRssiSuccess: (rssi: Int) -> Unit,
    /**
     *@description: 读取信号强度失败
     */
    var onRssiFailure: (exception: BleException) -> Unit
) : UTSObject() {}

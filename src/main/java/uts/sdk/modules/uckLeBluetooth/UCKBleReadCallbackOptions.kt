package uts.sdk.modules.uckLeBluetooth

import com.clj.fastble.exception.BleException

import io.dcloud.uts.UTSObject

/**
 * Holds the callbacks of one read.
 */
class UCKBleReadCallbackOptions(
    /**
     *@description: 读取成功
     */
    var onReadSuccess: (data: ByteArray) -> Unit,
    /**
     *@description: 读取失败
     */
    var onReadFailure: (exception: BleException) -> Unit
) : UTSObject() {}

package uts.sdk.modules.uckLeBluetooth

import com.clj.fastble.exception.BleException

import io.dcloud.uts.UTSObject

/**
 * Holds the callbacks of one indicate request and the data it then delivers.
 */
class UCKBleIndicateCallbackOptions(
    /**
     *@description: 开启indicate成功
     */
    var onIndicateSuccess: () -> Unit,
    /**
     *@description: 开启indicate失败
     */
    var onIndicateFailure: (exception: BleException) -> Unit,
    /**
     *@description: 收到数据
     */
    var onCharacteristicChanged: (data: ByteArray) -> Unit
) : UTSObject() {}

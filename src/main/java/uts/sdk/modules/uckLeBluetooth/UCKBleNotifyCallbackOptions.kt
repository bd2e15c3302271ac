package uts.sdk.modules.uckLeBluetooth

import com.clj.fastble.exception.BleException

import io.dcloud.uts.UTSObject

/**
 * Holds the callbacks of one notify request and the data it then delivers.
 */
class UCKBleNotifyCallbackOptions(
    /**
     *@description: 开启notify成功
     */
    var onNotifySuccess: () -> Unit,
    /**
     *@description: 开启notify失败
     */
    var onNotifyFailure: (exception: BleException) -> Unit,
    /**
     *@description: 收到数据
     */
    var onCharacteristicChanged: (data: ByteArray) -> Unit
) : UTSObject() {}

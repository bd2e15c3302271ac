package uts.sdk.modules.uckLeBluetooth

import com.clj.fastble.exception.BleException

import io.dcloud.uts.UTSObject

/**
 * Holds the callbacks of one write: one success per packet, or the failure.
 */
class UCKBleWriteCallbackOptions(
    /**
     *@description: 一个数据包写入成功
     *@param current 当前包序号（从1开始）
     *@param total 总包数
     *@param justWrite 刚写入的数据包
     */
    var onWriteSuccess: (current: Int, total: Int, justWrite: ByteArray) -> Unit,
    /**
     *@description: 写入失败
     */
    var onWriteFailure: (exception: BleException) -> Unit
) : UTSObject() {}

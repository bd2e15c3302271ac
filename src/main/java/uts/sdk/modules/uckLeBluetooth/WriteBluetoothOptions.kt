package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
向蓝牙写入数据
 */
class WriteBluetoothOptions(
    /**
     * 蓝牙address
     */
    @JsonNotNull
    var deviceId: String,
    /**
     * 蓝牙服务uuid
     */
    @JsonNotNull
    var uuidService: String,
    /**
     * 写入uuid
     */
    @JsonNotNull
    var uuidWrite: String,

    /**
     * 要传输的data
     */
    @JsonNotNull
    var data: String,
    /**
     * 写入成功的回调。
     * @param current 当前发送的数据包个数
     * @param total 发送的数据总个数
     * @param justWrite 当前发送成功的原始数据
     */

    var onWriteSuccess: ((current: Number,total: Number,justWrite: UTSArray<Number>,data:String) -> Unit)? = null,

    /**
     * 写入失败的回调
     */
    var onWriteFailure: ((exception: LeException) -> Unit)? = null
) : UTSObject() {
}

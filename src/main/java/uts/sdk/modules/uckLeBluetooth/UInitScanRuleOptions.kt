package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * Scan rules; scanTimeOut is the only required field, marked JsonNotNull. The uuid list, the mac,
 * autoConnect and the init callback default to null.
 */
class UInitScanRuleOptions(
    /**
     *@description: 扫描的服务uuid集合
     *@type {UTSArray<String>}
     */
    var serviceUuids: UTSArray<String>? = null,
    /**
     *@description: 扫描的设备号
     *@type {String}
     */
    var deviceMac: String? = null,
    /**
     *@description: 是否自动连接 blutetoothDevice
     *@type {Boolean}
     */
    var autoConnect: Boolean? = null,

    /**
     *@description: 超时时间
     *@type {Number}
     */
    @JsonNotNull
    var scanTimeOut: Number,
    /**
     *@description: 蓝牙初始化回调
     *@type {() => void}
     */

    var initBallback: (() -> Unit)? = null

) : UTSObject() {}

package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.UTSObject

/**
 * The texts shown when a permission is denied (defaults used when null), and the callback run once
 * every permission is granted.
 */
open class RequestPermissionOptions (
    /**
     * 蓝牙权限被拒绝时的提示 / text shown when Bluetooth is denied
     */
    var bluetooth: String? = null,
    /**
     * 定位权限被拒绝时的提示 / text shown when location is denied
     */
    var location: String? = null,
    /**
     * 权限全部通过后调用 / called once every permission is granted
     */
    var callback: (() -> Unit)? = null,
) : UTSObject()

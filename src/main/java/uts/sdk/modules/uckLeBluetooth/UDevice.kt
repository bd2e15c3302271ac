/*
 * Holds one Bluetooth device's address, names, signal strength and broadcast data as a UTSObject.
 */
package uts.sdk.modules.uckLeBluetooth

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

class UDevice(
    var name: String? = null,
    /**
     * mac地址
     */
    @JsonNotNull
    var deviceId: String,
    /**
     * 广播中携带的信息
     */
    var localName: String? = null,
    /**
    信号强度
     */
    @JsonNotNull
    var RSSI: Number,
    /**
     * 广播信息
     */
    @JsonNotNull
    var advertisData: UTSArray<Number>
) : UTSObject() {
}

// Stand-in for FastBle (com.clj.fastble): the rule the next scans (and connects) follow.
package com.clj.fastble.scan

import java.util.UUID

class BleScanRuleConfig private constructor(
    val serviceUuids: Array<UUID>?,
    val deviceMac: String?,
    val autoConnect: Boolean,
    val scanTimeOut: Long,
) {
    class Builder {
        private var serviceUuids: Array<UUID>? = null
        private var deviceMac: String? = null
        private var autoConnect = false
        private var scanTimeOut = 10000L

        fun setServiceUuids(uuids: Array<UUID>?) = apply { serviceUuids = uuids }
        fun setDeviceMac(mac: String?) = apply { deviceMac = mac }
        fun setAutoConnect(auto: Boolean) = apply { autoConnect = auto }
        /** Milliseconds; 0 or less scans until cancelScan. */
        fun setScanTimeOut(timeOut: Long) = apply { scanTimeOut = timeOut }
        fun build() = BleScanRuleConfig(serviceUuids, deviceMac, autoConnect, scanTimeOut)
    }
}

// Stand-in for FastBle (com.clj.fastble): a failed BLE operation, one code per kind of failure.
package com.clj.fastble.exception

/**
 * This one is concrete with its own codes, while FastBle's is abstract, thrown as subclasses, and
 * coded only timeout, GATT or other.
 */
class BleException(val code: Int, val description: String) {
    override fun toString() = "BleException(code=$code, description=$description)"

    companion object {
        const val CONNECT_TIMEOUT = 100
        const val CONNECT_FAILED = 101
        const val DISCOVER_FAILED = 102
        const val NOT_CONNECTED = 103
        const val CHARACTERISTIC_NOT_FOUND = 104
        const val NOTIFY_REFUSED = 105
        const val DESCRIPTOR_WRITE_FAILED = 106
        const val WRITE_REFUSED = 107
        const val WRITE_FAILED = 108
        const val READ_REFUSED = 109
        const val READ_FAILED = 110
        const val RSSI_REFUSED = 111
        const val RSSI_FAILED = 112
        const val OPERATE_TIMEOUT = 113
        const val EMPTY_DATA = 114
    }
}

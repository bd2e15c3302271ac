/*
 * Adapts fastble's write callback to UCKBleWriteCallbackOptions. Every onWriteSuccess call is
 * forwarded as is, so for a three-packet write a handler sees (1,3,…), (2,3,…) and (3,3,…). Events
 * are dropped while no options are installed.
 */
package uts.sdk.modules.uckLeBluetooth

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

/**
 * Forwards every write event to the options installed last.
 */
class UCKBleWriteCallback : BleWriteCallback() {
    private var options: UCKBleWriteCallbackOptions? = null

    fun installOptions(options: UCKBleWriteCallbackOptions) {
        this.options = options
    }

    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
        options?.onWriteSuccess?.invoke(current, total, justWrite)
    }

    override fun onWriteFailure(exception: BleException) {
        options?.onWriteFailure?.invoke(exception)
    }
}

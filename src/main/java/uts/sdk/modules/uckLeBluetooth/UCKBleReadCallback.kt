/*
 * Adapts fastble's read callback to UCKBleReadCallbackOptions. A read ends either in onReadSuccess
 * with the raw bytes or in onReadFailure with the BleException, and both are dropped if no options
 * are installed yet.
 */
package uts.sdk.modules.uckLeBluetooth

import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.exception.BleException

/**
 * Forwards every read event to the options installed last.
 */
class UCKBleReadCallback : BleReadCallback() {
    private var options: UCKBleReadCallbackOptions? = null

    fun installOptions(options: UCKBleReadCallbackOptions) {
        this.options = options
    }

    override fun onReadSuccess(data: ByteArray) {
        options?.onReadSuccess?.invoke(data)
    }

    override fun onReadFailure(exception: BleException) {
        options?.onReadFailure?.invoke(exception)
    }
}

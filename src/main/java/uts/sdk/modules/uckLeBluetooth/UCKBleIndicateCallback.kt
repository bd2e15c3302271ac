/*
 * Adapts fastble's indicate callback to UCKBleIndicateCallbackOptions. installOptions has to run
 * before the request for its success, failure and data events to be seen, because events that
 * arrive while options is null are dropped.
 */
package uts.sdk.modules.uckLeBluetooth

import com.clj.fastble.callback.BleIndicateCallback
import com.clj.fastble.exception.BleException

/**
 * Forwards every indicate event to the options installed last.
 */
class UCKBleIndicateCallback : BleIndicateCallback() {
    private var options: UCKBleIndicateCallbackOptions? = null

    fun installOptions(options: UCKBleIndicateCallbackOptions) {
        this.options = options
    }

    override fun onIndicateSuccess() {
        options?.onIndicateSuccess?.invoke()
    }

    override fun onIndicateFailure(exception: BleException) {
        options?.onIndicateFailure?.invoke(exception)
    }

    /**
     * Each indicated value is passed on as the raw ByteArray; nothing here converts it to numbers
     * or text.
     */
    override fun onCharacteristicChanged(data: ByteArray) {
        options?.onCharacteristicChanged?.invoke(data)
    }
}

/*
 * Adapts fastble's RSSI callback to UCKBleRssiCallbackOptions. A read ends either with the Int
 * signal value or with a BleException, and both go nowhere until installOptions has run.
 */
package uts.sdk.modules.uckLeBluetooth

import com.clj.fastble.callback.BleRssiCallback
import com.clj.fastble.exception.BleException

/**
 * Forwards every RSSI event to the options installed last.
 */
class UCKBleRssiCallback : BleRssiCallback() {
    private var options: UCKBleRssiCallbackOptions? = null

    fun installOptions(options: UCKBleRssiCallbackOptions) {
        this.options = options
    }

    /**
     * rssi is forwarded as the Int fastble gives, with no conversion or range check.
     */
    override fun onRssiSuccess(rssi: Int) {
        options?.onRssiSuccess?.invoke(rssi)
    }

    override fun onRssiFailure(exception: BleException) {
        options?.onRssiFailure?.invoke(exception)
    }
}

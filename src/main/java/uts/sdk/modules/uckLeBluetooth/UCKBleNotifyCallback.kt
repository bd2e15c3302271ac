/*
 * Adapts fastble's notify callback to UCKBleNotifyCallbackOptions. Options must be installed
 * before notifications are turned on, because while the field is null, success, failure and data
 * events are all dropped.
 */
package uts.sdk.modules.uckLeBluetooth

import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.exception.BleException

/**
 * Forwards every notify event to the options installed last.
 */
class UCKBleNotifyCallback : BleNotifyCallback() {
    private var options: UCKBleNotifyCallbackOptions? = null

    fun installOptions(options: UCKBleNotifyCallbackOptions) {
        this.options = options
    }

    override fun onNotifySuccess() {
        options?.onNotifySuccess?.invoke()
    }

    override fun onNotifyFailure(exception: BleException) {
        options?.onNotifyFailure?.invoke(exception)
    }

    /**
     * The raw ByteArray goes to the handler unchanged, once per notification.
     */
    override fun onCharacteristicChanged(data: ByteArray) {
        options?.onCharacteristicChanged?.invoke(data)
    }
}

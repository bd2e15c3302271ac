package uts.sdk.modules.uckLeBluetooth

import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice

/**
 * One scan callback for the plugin's life; each scan installs its own options, and every event
 * goes to the latest ones.
 */
class UCKScanBluetoothCallback : BleScanCallback() {
    /**
     * Null until installOptions, so scan events before it are dropped; each scan replaces the
     * options.
     */
    private var options: UCKScanBluetoothCallbackOptions? = null

    fun installOptions(options: UCKScanBluetoothCallbackOptions) {
        this.options = options
    }

    override fun onScanStarted(success: Boolean) {
        options?.onScanStarted?.invoke(success)
    }

    override fun onScanning(bleDevice: BleDevice) {
        options?.onScanning?.invoke(bleDevice)
    }

    /**
     * The list of every device found is passed on as given.
     */
    override fun onScanFinished(scanResultList: List<BleDevice>) {
        options?.onScanFinished?.invoke(scanResultList)
    }
}

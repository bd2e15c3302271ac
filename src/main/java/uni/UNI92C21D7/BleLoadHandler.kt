/*
 * Runs on page load. It starts a device scan, empties the device list, restarts the three-second
 * status check and subscribes to scan, disconnect and BLE data events, with data frames decoded by
 * BleDataHandler.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.extapi.`$on`
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.clearInterval
import io.dcloud.uts.setInterval

class BleLoadHandler(private val st: Ref<Number>,
private val checkDeviceStatus: () -> Unit,
private val data: Ref<UTSArray<String>>,
private val stage: Ref<Number>,
private val adLine: (UTSJSONObject) -> Unit,
private val cardInfo: CardInfo) : (OnLoadOptions) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") option: OnLoadOptions) {
        ScanDeviceAction();
        device.value = _uA();
        // Clearing the old interval first keeps repeated loads from leaving earlier timers
        // running.
        clearInterval(st.value);
        st.value = setInterval(checkDeviceStatus, 3000);
        `$on`("bleScanResult", BleDeviceHandler);
        `$on`("unconnect", DeviceIdResetHandler);
        // A new handler is registered on every load and shares data and stage with the caller.
        `$on`("bleData", BleDataHandler(data, stage, adLine, cardInfo));
    }
}

/*
 * For one device, finds a service that has both a notify and a write characteristic, stores its
 * ids in the shared connection and subscribes to its notifications. The outcome goes back through
 * resolve, and frames that arrive are emitted as "bleData". Services are tried in the order they
 * are returned, and the first match wins.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.extapi.`$emit`
import io.dcloud.uts.UTSArray
import uts.sdk.modules.uckLeBluetooth.GattCharacteristics
import uts.sdk.modules.uckLeBluetooth.GetBluetoothGattCharacteristicsOptions
import uts.sdk.modules.uckLeBluetooth.GetBluetoothGattServicesOptions
import uts.sdk.modules.uckLeBluetooth.NotifyBluetoothOptions

/**
 * Keeps in connection the first service with a notify and a write characteristic, then starts its
 * notifications; every frame goes out as "bleData", bytes as two-digit upper-case hex strings.
 */
class DeviceServicesAction(private val deviceId: String, private val resolve: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        le.getBluetoothGattServices(GetBluetoothGattServicesOptions(deviceId = deviceId, success = fun(services: UTSArray<String>?) {
            for (serviceId in services ?: UTSArray()) {
                var notifyId = ""
                var writeId = ""
                // This callback sets notifyId and writeId, and the check below reads them right
                // after the call returns.
                le.getBluetoothGattCharacteristics(GetBluetoothGattCharacteristicsOptions(deviceId = deviceId, serviceId = serviceId, success = fun(characteristics: UTSArray<GattCharacteristics>) {
                    for (c in characteristics) {
                        // Only the first notify uuid and the first write uuid of a service are
                        // kept.
                        if (c.notify && notifyId == "") notifyId = c.uuid
                        if (c.write && writeId == "") writeId = c.uuid
                    }
                }))
                if (notifyId != "" && writeId != "") {
                    connection.services = serviceId
                    connection.notifyId = notifyId
                    connection.writeId = writeId
                    le.notifyBluetooth(NotifyBluetoothOptions(
                        deviceId = deviceId,
                        uuidService = serviceId,
                        uuidNotify = notifyId,
                        onNotifySuccess = fun(_) { resolve(true) },
                        onNotifyFailure = fun(_, _) { resolve(false) },
                        onCharacteristicChanged = fun(_, data, _) {
                            // Each byte is masked to 0..255 before the hex conversion: -1 gives
                            // "FF" and 10 gives "0A".
                            `$emit`("bleData", data.map(fun(b: Number): String {
                                return (b.toInt() and 0xFF).toString(16).padStart(2, '0').uppercase()
                            }))
                        }
                    ))
                    // Leaves invoke, so no later service is tried and resolve(false) is never
                    // reached.
                    return
                }
            }
            // Reached when services is null or empty, or when no service had both ids.
            resolve(false)
        }))
    }
}

/*
 * Filters each scanned BLE device and inserts or updates it in the shared device list, matched by
 * deviceId.
 */
package uni.UNI92C21D7

import io.dcloud.uts.compareTo
import io.dcloud.uts.unaryMinus

internal object BleDeviceHandler: Function1<BleItem, Unit> {
    override fun invoke(res: BleItem) {
        // 根据过滤条件筛选设备
        if (snStatus.value == true && res.sn == "FFFFFFFFFFFF") {
            return
        }
        if (snStatus.value != true && res.sn != "FFFFFFFFFFFF") {
            return
        }
        if (hideDevice.value.indexOf(res.deviceId) > -1) {
            return
        }
        val findIndex = device.value.findIndex({ item ->
            return@findIndex item.deviceId == res.deviceId
        })
        if (findIndex >= 0) {
            device.value[findIndex] = res
        } else {
            // Only new devices face the signal check: with RSSI.value 80, -75 is added but -85 is
            // skipped.
            if (res.RSSI != null && res.RSSI as Number >= -RSSI.value) {
                device.value.push(res)
            }
        }
    }
}

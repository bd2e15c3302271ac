/*
 * Filters each scanned device and inserts it into, or refreshes it in, the shared device list.
 * Only names starting with LZ, or the gateway name, pass. The second space-separated word becomes
 * the MAC. snStatus chooses whether the all-F MAC alone is kept or every other MAC is kept.
 */
package uni.UNI92C21D7

import io.dcloud.uts.Date
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.split
import io.dcloud.uts.unaryMinus

import uts.sdk.modules.uckLeBluetooth.UDevice

object ScanResultHandler : (UDevice) -> Unit {

	  override fun invoke(dv: UDevice) {
	    console.log(dv.localName)
	    val deviceName = dv.localName
	    if (deviceName == null) {
	      return
	    } else {
	      if (!numberEquals(deviceName.indexOf("LZ"), 0) && deviceName != "Nordic_Gateway_DFU") {
	        return
	      }
	    }
	    var macaddress: String = ""
	    try {
	      if (deviceName == "Nordic_Gateway_DFU") {
	        macaddress = "网关"
	      } else {
	        // For "LZ ABC" this gives "ABC". If the split has no second word and indexing throws,
	        // the catch leaves macaddress empty.
	        macaddress = deviceName.split(" ")[1]
	      }
	    } catch (e: Throwable) {}
	    // With snStatus true, only devices whose MAC is not all F pass. With it false, only the
	    // all-F MAC passes.
	    if (snStatus.value && macaddress == "FFFFFFFFFFFF") {
	      return
	    }
	    if (!snStatus.value && macaddress != "FFFFFFFFFFFF") {
	      return
	    }
	    val rssi = dv.RSSI
	    val deviceId = dv.deviceId
	    // Devices whose id is in hideDevice are never added or refreshed.
	    if (hideDevice.value.indexOf(deviceId) > -1) {
	      return
	    }
	    val index = device.value.findIndex<BleItem>(
	      FindByDeviceId(deviceId)
	    )
	    // Known devices are refreshed whatever their signal strength. New ones are added only with
	    // an RSSI that meets the slider threshold.
	    if (index >= 0) {
	      device.value[index] = BleItem(deviceId, deviceName, macaddress, rssi, null, Date.now())
	    } else if (compareTo(rssi, -RSSI.value) >= 0) {
	      device.value.push(BleItem(deviceId, deviceName, macaddress, rssi, null, Date.now()))
	    }
	  }
  
}

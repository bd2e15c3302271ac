/*
 * Predicate keeping devices whose RSSI is present and at least the threshold.
 */
package uni.UNI92C21D7

import io.dcloud.uts.compareTo

class FilterByRssi (private val rssiValue: Number): (BleItem) -> Boolean{

	  override fun invoke(x: BleItem): Boolean {
	    return x.RSSI != null && compareTo(x.RSSI!!, rssiValue) >= 0
	  }
  
}

/*
 * Saves the slider value and keeps only devices whose RSSI reaches its negation, so slider 70
 * keeps -70 and stronger.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.framework.UniSliderChangeEvent
import io.dcloud.uts.unaryMinus

object FilterHandler : (UniSliderChangeEvent) -> Unit {

	  override fun invoke(e: UniSliderChangeEvent) {
	    RSSI.value = e.detail.value
	    device.value = device.value.filter<BleItem>(
	      FilterByRssi(-RSSI.value)
	    ).map(IdentityBleItem)
	  }
  
}

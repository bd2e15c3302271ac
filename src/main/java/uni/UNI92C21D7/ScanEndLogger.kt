/*
 * Logs how many devices are reported when the Bluetooth scan finishes.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts.console

import uts.sdk.modules.uckLeBluetooth.UDevice

object ScanEndLogger : (UTSArray<UDevice>) -> Unit {

	  override fun invoke(device: UTSArray<UDevice>) {
	    console.log("扫描结束: ", device.length)
	  }
  
}

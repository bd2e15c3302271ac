/*
 * Logs the started flag that the scanner passes when scanning begins.
 */
package uni.UNI92C21D7

import io.dcloud.uts.console

object ScanStartLogger : (Boolean) -> Unit {

	  override fun invoke(started: Boolean) {
	    console.log("开始扫描: ", started)
	  }
  
}

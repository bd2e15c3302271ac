/*
 * Adds one to the shared duration counter each time it runs.
 */
package uni.UNI92C21D7

import io.dcloud.uts.inc

object StartTimingAction : () -> Unit {

	  override fun invoke() {
	    duration.value++
	  }
  
}

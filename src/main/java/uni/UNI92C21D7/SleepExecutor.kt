/*
 * Promise executor that schedules resolve(true) after delay milliseconds and never rejects.
 */
package uni.UNI92C21D7

import io.dcloud.uts.setTimeout

class SleepExecutor (private val delay: Number): ((Boolean) -> Unit, (Any?) -> Unit) -> Unit{

	  override fun invoke(resolve: (Boolean) -> Unit, _reject: (Any?) -> Unit) {
	    setTimeout(SleepResolver(resolve), delay)
	  }
  
}

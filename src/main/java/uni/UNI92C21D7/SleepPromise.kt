/*
 * Returns a promise that resolves true after the given delay in milliseconds.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSPromise

object SleepPromise : (Number) -> UTSPromise<Boolean> {

	  override fun invoke(delay: Number): UTSPromise<Boolean> {
	    return UTSPromise<Boolean>(
	      SleepExecutor(delay)
	    )
	  }
  
}

/*
 * Timer callback that completes a pending sleep by calling resolve with true.
 */
package uni.UNI92C21D7

class SleepResolver (private val resolve: (Boolean) -> Unit): () -> Unit{

	  override fun invoke(): Unit {
	    resolve(true)
	  }
  
}

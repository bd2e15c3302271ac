/*
 * Promise executor that resolves true at once and never calls reject.
 */
package uni.UNI92C21D7

object ResolveTrue : ((Boolean) -> Unit, (Any?) -> Unit) -> Unit {

	  override fun invoke(resolve: (Boolean) -> Unit, reject: (Any?) -> Unit) {
	    resolve(true)
	  }
  
}

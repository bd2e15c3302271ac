/*
 * Predicate matching a device whose deviceId equals the given address exactly.
 */
package uni.UNI92C21D7

class FindByDeviceId (private val address: String): (BleItem) -> Boolean{

	  override fun invoke(x: BleItem): Boolean {
	    return x.deviceId == address
	  }
  
}

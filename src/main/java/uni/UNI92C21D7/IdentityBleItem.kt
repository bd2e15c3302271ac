/*
 * Returns its BleItem argument unchanged, serving as an identity mapping step.
 */
package uni.UNI92C21D7

object IdentityBleItem : (BleItem) -> BleItem {

	  override fun invoke(v: BleItem): BleItem {
	    return v
	  }
  
}

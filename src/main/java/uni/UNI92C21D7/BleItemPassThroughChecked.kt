/*
 * Identity mapping that returns each BleItem unchanged after filtering.
 */
package uni.UNI92C21D7

val BleItemPassThroughChecked: (v: BleItem) -> BleItem = { v ->
    v
}

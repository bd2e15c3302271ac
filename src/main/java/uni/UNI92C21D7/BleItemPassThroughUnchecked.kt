/*
 * Identity mapping that returns each BleItem unchanged after filtering.
 */
package uni.UNI92C21D7

val BleItemPassThroughUnchecked: (v: BleItem) -> BleItem = { v ->
    v
}

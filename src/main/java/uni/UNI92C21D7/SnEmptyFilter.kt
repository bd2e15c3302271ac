/*
 * Predicate that is true only when sn equals the fixed F string.
 */
package uni.UNI92C21D7

val SnEmptyFilter: (x: BleItem) -> Boolean = { x ->
    (x.sn == "FFFFFFFFFFFF")
}

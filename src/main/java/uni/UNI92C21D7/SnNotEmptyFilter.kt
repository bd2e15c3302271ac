/*
 * Predicate that is true whenever sn differs from the fixed F string.
 */
package uni.UNI92C21D7

val SnNotEmptyFilter: (x: BleItem) -> Boolean = { x ->
    (x.sn != "FFFFFFFFFFFF")
}

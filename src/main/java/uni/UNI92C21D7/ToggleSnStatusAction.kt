/*
 * Flips snStatus and narrows the shared device list to one sn group.
 */
package uni.UNI92C21D7

val ToggleSnStatusAction = {
    snStatus.value = !snStatus.value;
    if (snStatus.value) {
        // Each toggle filters the current list, not a saved original.
        device.value = device.value.filter(SnNotEmptyFilter).map(BleItemPassThroughChecked);
    } else {
        device.value = device.value.filter(SnEmptyFilter).map(BleItemPassThroughUnchecked);
    }
}

/*
 * Wraps the given config, or a default one, in a UBluetoothManager.
 */
package uts.sdk.modules.uckLeBluetooth

/**
 * Each call builds a new manager.
 */
fun UckBluetoothConfig(options: UInitConfig = UInitConfig()): UBluetooth {
    return UBluetoothManager(options)
}

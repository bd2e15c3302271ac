package uni.UNI92C21D7

import uts.sdk.modules.uckLeBluetooth.UckBluetoothConfig

/**
 * The BLE plugin, made on first use.
 */
val le = UckBluetoothConfig()

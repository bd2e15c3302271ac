package uni.UNI92C21D7

import uts.sdk.modules.uckLeBluetooth.DisconnectBluetoothOptions

object CloseBleConnectionFn : () -> Boolean {
    override fun invoke(): Boolean {
        // Disconnects the linked device and clears its id; the page resets on the "unconnect"
        // event that follows.
        le.disconnectBluetooth(DisconnectBluetoothOptions(deviceId = connection.deviceId))
        connection.deviceId = ""
        return true
    }
}

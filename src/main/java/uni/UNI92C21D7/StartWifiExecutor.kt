/*
 * Promise executor that starts Wi-Fi and resolves with the connected SSID, or with an empty string
 * on failure.
 */
package uni.UNI92C21D7

import uts.sdk.modules.uniWifi.WifiOption
import uts.sdk.modules.uniWifi.startWifi

val StartWifiExecutor: (resolve: (value: Any?) -> Unit, reject: (reason: Any?) -> Unit) -> Unit = { resolve, reject ->
    startWifi(
        WifiOption(
            success = ConnectedWifiHandler(resolve),
            fail = WifiErrorHandler(resolve)
        )
    );
}

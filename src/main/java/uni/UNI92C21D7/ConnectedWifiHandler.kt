/*
 * Runs once Wi-Fi starts and ignores that result to query the connected network.
 */
package uni.UNI92C21D7

import uts.sdk.modules.uniWifi.GetConnectedWifiOptions
import uts.sdk.modules.uniWifi.UniWifiResult
import uts.sdk.modules.uniWifi.getConnectedWifi

class ConnectedWifiHandler(
    private val resolve: (value: Any?) -> Unit
) : (UniWifiResult) -> Unit {
    override fun invoke(res: UniWifiResult) {
        // Success and failure handlers share one resolve, so the promise settles with an SSID or
        // an empty string.
        getConnectedWifi(
            GetConnectedWifiOptions(
                success = WifiSsidResultHandler(resolve),
                fail = WifiSsidErrorHandler(resolve)
            )
        );
    }
}

/*
 * Saves the connected SSID into shared wifiInfo and resolves with it.
 */
package uni.UNI92C21D7

import uts.sdk.modules.uniWifi.UniWifiResult

class WifiSsidResultHandler(private val resolve: (value: Any?) -> Unit) : (UniWifiResult) -> Unit {
    override fun invoke(res: UniWifiResult) {
        // The !! throws if res.wifi is null.
        wifiInfo.set("SSID", res.wifi!!.SSID);
        if (wifiInfo.get("SSID") == "") {
            toast("WIFI fail");
            // An empty SSID counts as failure.
            resolve("");
        } else {
            resolve(wifiInfo.get("SSID"));
        }
    }
}

// Stand-in for the uniWifi plugin (uts.sdk.modules.uniWifi): startWifi and getConnectedWifi on Android's WifiManager.
package uts.sdk.modules.uniWifi

import android.content.Context
import android.net.wifi.WifiManager
import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSAndroid

class WifiOption(
    var success: ((res: UniWifiResult) -> Unit)? = null,
    var fail: ((err: UniError) -> Unit)? = null
)

class GetConnectedWifiOptions(
    var success: ((res: UniWifiResult) -> Unit)? = null,
    var fail: ((err: UniError) -> Unit)? = null
)

class UniWifiInfo(var SSID: String)

class UniWifiResult(var wifi: UniWifiInfo?)

private fun wifiManager(): WifiManager {
    return UTSAndroid.getAppContext()!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
}

// 12005: Wi-Fi is switched off.
private fun wifiOff(): UniError {
    return UniError(errCode = 12005, errMsg = "wifi is not enabled")
}

fun startWifi(options: WifiOption) {
    if (!wifiManager().isWifiEnabled) {
        options.fail?.invoke(wifiOff())
        return
    }
    options.success?.invoke(UniWifiResult(wifi = null))
}

/** The connected network's SSID without Android's quotes; "" when there is none. */
fun getConnectedWifi(options: GetConnectedWifiOptions) {
    val manager = wifiManager()
    if (!manager.isWifiEnabled) {
        options.fail?.invoke(wifiOff())
        return
    }
    val ssid = manager.connectionInfo.ssid
    // Android reports "<unknown ssid>" when no network is connected.
    val name = if (ssid == null || ssid == "<unknown ssid>") "" else ssid.removeSurrounding("\"")
    options.success?.invoke(UniWifiResult(wifi = UniWifiInfo(SSID = name)))
}

/*
 * Menu entry data pairing a display label with its target page route.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSJSONObject

class DeviceWifiModule (

    var name: String = "设备配网",

    var url: String = "/pages/main/device_wifi"

) : UTSJSONObject()

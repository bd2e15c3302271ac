/*
 * Menu entry data pairing a display label with its target page route.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSJSONObject

class BluetoothCommandModule (

    var name: String = "蓝牙通信",

    var url: String = "/pages/main/command"

) : UTSJSONObject()

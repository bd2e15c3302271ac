/*
 * Menu entry data pairing a display label with its target page route.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSJSONObject

class SnSetupModule (

    var name: String = "SN设置",

    var url: String = "/pages/main/sn_setup"

) : UTSJSONObject()

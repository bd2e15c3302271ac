/*
 * Menu entry data pairing a display label with its target page route.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSJSONObject

class DualSnSetupModule (

    var name: String = "双SN设置",

    var url: String = "/pages/main/sns_setup"

) : UTSJSONObject()

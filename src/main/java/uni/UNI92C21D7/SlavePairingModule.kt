/*
 * Menu entry data pairing a display label with its target page route.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSJSONObject

class SlavePairingModule (

    var name: String = "从机配对",

    var url: String = "/pages/main/sn_follow"

) : UTSJSONObject()

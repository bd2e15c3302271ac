/*
 * Menu entry data pairing a display label with its target page route.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSJSONObject

class AdSamplingModule (

    var name: String = "开启采样",

    var url: String = "/pages/main/ad_line"

) : UTSJSONObject()

/*
 * Menu entry data pairing a display label with its target page route.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSJSONObject

class BatchWifiModule (

    var name: String = "批量配网",

    var url: String = "/pages/main/batch_wifi"

) : UTSJSONObject()

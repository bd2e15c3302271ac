/*
 * Menu entry data whose url is the plain key cardInfo, not a page path.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSJSONObject

class Card4gInfoModule (

    var name: String = "4G模块信息",

    var url: String = "cardInfo"

) : UTSJSONObject()

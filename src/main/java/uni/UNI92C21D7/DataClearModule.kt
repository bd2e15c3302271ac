/*
 * Menu entry data whose url is the plain key clearData, not a page path.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSJSONObject

class DataClearModule (

    var name: String = "数据清除",

    var url: String = "clearData"

) : UTSJSONObject()

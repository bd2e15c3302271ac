/*
 * Chart series labelled for humidity, holding rh_arr contents at construction.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class RhChartSeries (

    var name: String = "湿度",

    var data: UTSArray<Number> = rh_arr.value

) : UTSJSONObject()

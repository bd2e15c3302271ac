/*
 * Chart series labelled for snoring frequency, holding dh_arr contents at construction.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class DhChartSeries (

    var name: String = "打鼾频率",

    var data: UTSArray<Number> = dh_arr.value

) : UTSJSONObject()

/*
 * Chart series labelled for breathing rate, holding hx_arr contents at construction.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class HxChartSeries (

    var name: String = "呼吸频率",

    var data: UTSArray<Number> = hx_arr.value

) : UTSJSONObject()

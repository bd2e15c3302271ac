/*
 * Chart payload whose categories and single series take hx_arr contents when the instance is
 * built, so a new instance is needed to show later samples.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.UTSJSONObject

class HxChartData (

    var categories: UTSArray<Number> = hx_arr.value,

    var series: UTSArray<HxChartSeries> = _uA(
        HxChartSeries()
    )

) : UTSJSONObject()

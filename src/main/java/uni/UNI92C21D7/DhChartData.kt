/*
 * Chart payload whose categories and single series take dh_arr contents when the instance is
 * built, so a new instance is needed to show later samples.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.UTSJSONObject

class DhChartData (

    var categories: UTSArray<Number> = dh_arr.value,

    var series: UTSArray<DhChartSeries> = _uA(
        DhChartSeries()
    )

) : UTSJSONObject()

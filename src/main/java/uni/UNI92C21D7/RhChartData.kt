/*
 * Chart payload whose categories and single series take rh_arr contents when the instance is
 * built, so a new instance is needed to show later samples.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.UTSJSONObject

class RhChartData (

    var categories: UTSArray<Number> = rh_arr.value,

    var series: UTSArray<RhChartSeries> = _uA(
        RhChartSeries()
    )

) : UTSJSONObject()

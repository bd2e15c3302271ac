/*
 * Defines a chart series named 心率频率 whose data starts from the current rh_arr value.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class SeriesData: UTSJSONObject() {
    var name: String = "心率频率"
    var data: UTSArray<Number> = rh_arr.value
}

/*
 * A JSON-backed chart series of breathing frequency values, initially empty.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class HxSeries : UTSJSONObject() {
  var name: String = "呼吸频率"
  var data = UTSArray<Number>()
}

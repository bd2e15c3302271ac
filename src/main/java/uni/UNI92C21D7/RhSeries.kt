/*
 * A JSON-backed chart series of heart-rate values, initially empty.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class RhSeries : UTSJSONObject() {
  var name: String = "心率频率"
  var data = UTSArray<Number>()
}

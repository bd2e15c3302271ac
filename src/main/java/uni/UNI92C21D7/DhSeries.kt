/*
 * A JSON-backed chart series of snoring frequency values, initially empty.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class DhSeries : UTSJSONObject() {
  var name: String = "打鼾频率"
  var data = UTSArray<Number>()
}

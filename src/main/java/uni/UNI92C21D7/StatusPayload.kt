/*
 * Builds a JSON payload whose status is the fifth element of data.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class StatusPayload(data: UTSArray<String>) : UTSJSONObject() {
    var status = data[4]
}

/*
 * A serializable object that pairs a has flag, false by default, with an icons map that must be
 * supplied.
 */
package uni.UNI92C21D7

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.Map
import io.dcloud.uts.UTSObject

open class IconCollection(
    @JsonNotNull
    open var has: Boolean = false,
    @JsonNotNull
    open var icons: Map<String, Any>
) : UTSObject()

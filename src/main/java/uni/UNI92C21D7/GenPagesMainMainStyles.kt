/*
 * Builds the main page's style map by passing its own styles0 and the app-wide GenApp.styles, as
 * two arrays, to _nCS.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue._nCS
import io.dcloud.uts.Map
import io.dcloud.uts._uA

internal val GenPagesMainMainStyles: () -> Map<String, Map<String, Map<String, Any>>> = ::gen_styles_fn
fun gen_styles_fn(): Map<String, Map<String, Map<String, Any>>> {
    return _nCS(_uA(
        GenPagesMainMain.styles0
    ), _uA(
        GenApp.styles
    ))
}

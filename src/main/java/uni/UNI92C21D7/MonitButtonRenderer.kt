/*
 * Renders one entry of a button list as a tappable view that shows the entry's name field. Its
 * Function4 shape matches the item, index, __index and _cached callback that
 * RenderHelpers.renderList passes. A tap calls route with the whole entry object.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._tD
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals

// Renders one button of the main page; the first two buttons get an extra margin.
internal class MonitButtonRenderer(
    private val route: (UTSJSONObject) -> UTSPromise<Unit>
) : Function4<UTSJSONObject, Number, Number?, Any?, Any?> {
    override fun invoke(item: UTSJSONObject, index: Number, __index: Number?, _cached: Any?): Any {
        // _nC adds "margin" only when numberEquals finds an index of 0 or 1. For example, index 1
        // gives "margin monit-btn" and index 2 gives just "monit-btn". The flag 10 combines a
        // dynamic class with the listed onClick prop.
        return _cE(
            "view",
            _uM(
                "onClick" to fun(){
                    route(item)
                },
                "class" to _nC(
                    _uA(
                        _uM(
                            "margin" to (numberEquals(index, 0) || numberEquals(index, 1))
                        ),
                        "monit-btn"
                    )
                ),
                "key" to index
            ),
            _uA(
                _cE(
                    "text",
                    _uM(
                        "class" to "text"
                    ),
                    _tD(item["name"]),
                    1
                )
            ),
            10,
            _uA(
                "onClick"
            )
        )
    }
}

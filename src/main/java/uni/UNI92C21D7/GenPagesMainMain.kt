/*
 * Declares the main page component and the static options that Main.kt passes to
 * CreateVueComponent for it. setup runs GenPagesMainMainSetup, takes five bindings out of the
 * result by key and passes them to GenPagesMainMainSetupContent, which renders them.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * The main page: setup builds the bindings, GenPagesMainMainSetupContent renders them.
 */
open class GenPagesMainMain : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String) : super(__ins, __renderer)
    companion object {
        @Suppress("UNCHECKED_CAST")
        var setup: (__props: GenPagesMainMain) -> Any? = fun(__props): Any? {
            // A missing key throws at its cast below, when the page is set up.
            val bindings = GenPagesMainMainSetup(__props) as UTSJSONObject
            return GenPagesMainMainSetupContent(
                bindings["menuData"] as Ref<UTSArray<UTSJSONObject>>,
                bindings["cardShow"] as Ref<Boolean>,
                bindings["route"] as (UTSJSONObject) -> UTSPromise<Unit>,
                bindings["copyCardInfo"] as () -> Unit,
                bindings["cardInfo"] as CardInfo
            )
        }
        // Built once, on first read, by GenPagesMainMainStyles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            GenPagesMainMainStyles()
        }
        // Builds a fresh map on every read.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("lz-card" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "monit-btn" to _pS(_uM("width" to "330rpx", "backgroundColor" to "#4e2774")), "margin" to _pS(_uM("marginBottom" to "20rpx")), "close" to _pS(_uM("color" to "#ff3b30")), "num" to _pS(_uM("color" to "#09bb07")), "textColor" to _pS(_uM("color" to "#ff3b30")))
            }
        var inheritAttrs = true
        // This page declares no injections, emitted events, props or child components.
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}

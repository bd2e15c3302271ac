package uni.UNI92C21D7

import io.dcloud.uniapp.framework.CSS_VAR_STATUS_BAR_HEIGHT
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenComponentsStatusBarStatusBar : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onMounted(fun() {
        }
        , __ins)
    }
    open var bgColor: String by `$props`
    open var statusBarHeight: Number by `$data`
    override fun `$render`(): Any? {
        val ctx = this
        val _cache = this.`$`.renderCache
        return _cE("view", null, _uA(
            _cE("view", _uM("class" to "status-bar", "style" to _nS("backgroundColor: " + ctx.bgColor)), null, 4)
        ))
    }
    override fun data(): Map<String, Any?> {
        return _uM("statusBarHeight" to 0)
    }
    companion object {
        var name: String = "status-bar"
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenComponentsStatusBarStatusBar.styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("status-bar" to _pS(_uM("height" to CSS_VAR_STATUS_BAR_HEIGHT)))
            }
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM("bgColor" to _uM("type" to "String", "default" to "")))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "bgColor"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}

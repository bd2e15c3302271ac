/*
 * A Vue popup component. Its props come from $props, with the defaults in props. $render reads
 * display and classes from $data, which are the same keys that useTransition returns. While
 * display is not true it renders only a placeholder. Otherwise it renders an optional overlay and
 * a content view holding the default slot. A tap on the overlay emits update:modelValue false when
 * closeOnClickOverlay is set.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * lime-popup: shows its default slot while open; a tap on the overlay closes it when
 * closeOnClickOverlay is set.
 */
open class GenUniModulesLimePopupComponentsLPopupLPopup : VueComponent, PopupProps {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Nullable with a null default, so a popup driven only by visible leaves it null.
     */
    open var modelValue: Boolean? by `$props`
    override var visible: Boolean? by `$props`
    override var position: String by `$props`
    override var lStyle: Any by `$props`
    override var transitionName: String by `$props`
    override var overlayStyle: Any by `$props`
    override var overlay: Boolean by `$props`
    override var iconColor: String by `$props`
    override var closeIcon: String by `$props`
    override var bgColor: String by `$props`
    override var zIndex: Number by `$props`
    override var safeAreaInsetTop: Boolean by `$props`
    override var safeAreaInsetBottom: Boolean by `$props`
    override var closeable: Boolean by `$props`
    override var closeOnClickOverlay: Boolean by `$props`
    override var radius: Any by `$props`
    override var duration: Number by `$props`
    override var preventScrollThrough: Boolean by `$props`
    override var destroyOnClose: Boolean by `$props`
    override fun `$render`(): Any? {
        // unref unwraps a Ref in $data. Any value other than true, including null, counts as
        // hidden.
        if (unref(`$data`["display"]) != true) {
            return _cC("v-if", true)
        }
        return _cE("view", _uM("class" to "l-popup"), _uA(
            if (this.overlay) {
                _cE("view", _uM("class" to "l-popup__overlay", "onClick" to fun() {
                    // Read at tap time, so a change to the prop while the popup is open applies to
                    // the next tap.
                    if (this.closeOnClickOverlay) {
                        this.`$emit`("update:modelValue", false)
                    }
                }))
            } else {
                _cC("v-if", true)
            },
            _cE("view", _uM("class" to "l-popup__content " + unref(`$data`["classes"])), renderSlot(`$slots`, "default"))
        ))
    }
    companion object {
        var name: String = "l-popup"
        /**
         * Normalized from styles0 once, on first read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenUniModulesLimePopupComponentsLPopupLPopup.styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("l-popup__overlay" to _pS(_uM("backgroundColor" to "rgba(0,0,0,0.7)")), "l-popup__content" to _pS(_uM("backgroundColor" to "#ffffff")))
            }
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * update:modelValue plus the transition events. LPopupCreateFn forwards each transition
         * event by name through $emit.
         */
        var emits: Map<String, Any?> = _uM("update:modelValue" to null, "before-enter" to null, "enter" to null, "before-leave" to null, "leave" to null, "after-leave" to null)
        /**
         * Defaults: position center, overlay and closeOnClickOverlay true, zIndex 999, duration
         * 300, and modelValue and visible null.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("modelValue" to _uM("type" to "Boolean", "default" to null), "visible" to _uM("type" to "Boolean", "default" to null), "position" to _uM("type" to "String", "default" to "center"), "lStyle" to _uM("type" to "Any", "default" to ""), "transitionName" to _uM("type" to "String", "default" to ""), "overlayStyle" to _uM("type" to "Any", "default" to ""), "overlay" to _uM("type" to "Boolean", "default" to true), "iconColor" to _uM("type" to "String", "default" to ""), "closeIcon" to _uM("type" to "String", "default" to "close"), "bgColor" to _uM("type" to "String", "default" to ""), "zIndex" to _uM("type" to "Number", "default" to 999), "safeAreaInsetTop" to _uM("type" to "Boolean", "default" to false), "safeAreaInsetBottom" to _uM("type" to "Boolean", "default" to true), "closeable" to _uM("type" to "Boolean", "default" to false), "closeOnClickOverlay" to _uM("type" to "Boolean", "default" to true), "radius" to _uM("type" to "Any", "default" to ""), "duration" to _uM("type" to "Number", "default" to 300), "preventScrollThrough" to _uM("type" to "Boolean", "default" to true), "destroyOnClose" to _uM("type" to "Boolean", "default" to false)))
        var propsNeedCastKeys: UTSArray<String> = _uA("modelValue", "visible", "overlay", "safeAreaInsetTop", "safeAreaInsetBottom", "closeable", "closeOnClickOverlay", "duration", "preventScrollThrough", "destroyOnClose")
        var components: Map<String, CreateVueComponent> = _uM()
    }
}

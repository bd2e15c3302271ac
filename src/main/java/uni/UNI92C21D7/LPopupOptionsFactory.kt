/*
 * Builds a fresh component options object on each call. Inherit-attrs, inject, props, cast keys,
 * emits, components and styles are copied from the popup class's static members. The name is left
 * empty, the type is set to component, and the data factory is LPopupCreateFn.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.VueComponentOptions

object LPopupOptionsFactory : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        return VueComponentOptions(
            __name = "",
            inheritAttrs = GenUniModulesLimePopupComponentsLPopupLPopup.inheritAttrs,
            type = "component",
            inject = GenUniModulesLimePopupComponentsLPopupLPopup.inject,
            props = GenUniModulesLimePopupComponentsLPopupLPopup.props,
            propsNeedCastKeys = GenUniModulesLimePopupComponentsLPopupLPopup.propsNeedCastKeys,
            emits = GenUniModulesLimePopupComponentsLPopupLPopup.emits,
            components = GenUniModulesLimePopupComponentsLPopupLPopup.components,
            styles = GenUniModulesLimePopupComponentsLPopupLPopup.styles,
            data = LPopupCreateFn
        )
    }
}

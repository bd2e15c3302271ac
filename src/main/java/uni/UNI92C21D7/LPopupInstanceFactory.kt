/*
 * Wraps the given component instance in a new GenUniModulesLimePopupComponentsLPopupLPopup, and
 * the name argument is ignored.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.ComponentInternalInstance

object LPopupInstanceFactory : (ComponentInternalInstance, String?) -> GenUniModulesLimePopupComponentsLPopupLPopup {
    override fun invoke(instance: ComponentInternalInstance, name: String?): GenUniModulesLimePopupComponentsLPopupLPopup {
        return GenUniModulesLimePopupComponentsLPopupLPopup(instance)
    }
}

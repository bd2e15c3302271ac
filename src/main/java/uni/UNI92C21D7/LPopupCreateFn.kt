/*
 * Builds the popup's transition state with useTransition, plus a watch that calls its toggle
 * whenever the popup's open flag changes. The function returns the transition's own map.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uts.Map

/**
 * The popup's state: its transition, entered when modelValue (or visible) turns true and left
 * when it turns false.
 */
@Suppress("UNCHECKED_CAST")
val LPopupCreateFn = fun(instance: VueComponent): Map<String, Any?> {
    val popup = instance as GenUniModulesLimePopupComponentsLPopupLPopup
    val transition = useTransition(UseTransitionOptions(
        element = ref<UniElement?>(null),
        name = fun(): String {
            // For example, position "bottom" with no transitionName gives "l-bottom".
            return if (popup.transitionName != "") popup.transitionName else "l-" + popup.position
        },
        duration = fun(): Number {
            return popup.duration
        },
        emits = fun(type: String) {
            popup.`$emit`(type)
        }
    ))
    watch(fun(): Boolean {
        // modelValue wins when it is not null. modelValue null with visible true gives true, and
        // both null gives false.
        return popup.modelValue ?: popup.visible ?: false
    }, fun(visible: Boolean, _: Boolean?) {
        (transition["toggle"] as (Boolean) -> Unit)(visible)
    })
    return transition
}

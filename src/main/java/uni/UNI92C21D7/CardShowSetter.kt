/*
 * Passes a Boolean into cardShow through trySetRefValue, so callers can set cardShow through a
 * plain function.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.trySetRefValue

internal class CardShowSetter(
    private val cardShow: Ref<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean): Unit {
        trySetRefValue(cardShow, show)
    }
}

/*
 * Copies the slider's new value from each change event into RSSI.value.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.framework.UniSliderChangeEvent

object ChangingHandler : (UniSliderChangeEvent) -> Unit {
    override fun invoke(e: UniSliderChangeEvent) {
        RSSI.value = e.detail.value
    }
}

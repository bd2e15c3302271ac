/*
 * Forwards a value of any type into deviceInfo through trySetRefValue.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.trySetRefValue

internal object DeviceInfoSetter : Function1<Any?, Unit> {
    override fun invoke(value: Any?): Unit {
        trySetRefValue(deviceInfo, value)
    }
}

/*
 * Holds token, time, sk and loginState, which starts false unless given, and __v_create wraps the
 * instance in a StateReactiveObject carrying the given readonly, shallow and skip flags.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class State(
    @JsonNotNull
    open var token: String, 
    @JsonNotNull
    open var time: Number, 
    @JsonNotNull
    open var sk: String, 
    @JsonNotNull
    open var loginState: Boolean = false) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return StateReactiveObject(this, __v_isReadonly = __v_isReadonly, __v_isShallow = __v_isShallow, __v_skip = __v_skip);
    }
}

/*
 * Wraps a State so that its four properties are read through _tRG and written through __v_canSet
 * and _tRS, while the values themselves stay in __v_raw. Getters pass the raw object, the key, the
 * raw value and the readonly and shallow flags. Setters store the new value in __v_raw and then
 * report the key, old value and new value. __v_clone gives another wrapper with other flags over
 * the same State.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

open class StateReactiveObject : State, IUTSReactive<State> {
    final override var __v_raw: State
    final override var __v_isReadonly: Boolean
    final override var __v_isShallow: Boolean
    final override var __v_skip: Boolean
    /**
     * loginState is passed explicitly, so the raw object's value is used rather than the false
     * default.
     */
    constructor(__v_raw: State, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.token, __v_raw.time, __v_raw.sk, __v_raw.loginState) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): StateReactiveObject {
        return StateReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var token: String
        get() = _tRG(__v_raw, "token", __v_raw.token, __v_isReadonly, __v_isShallow)
        set(token) {
            // If __v_canSet rejects token, the write is silently dropped.
            if (!__v_canSet("token")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.token
            raw.token = token
            _tRS(__v_raw, "token", oldValue, token)
        }
    override var time: Number
        get() = _tRG(__v_raw, "time", __v_raw.time, __v_isReadonly, __v_isShallow)
        set(time) {
            if (!__v_canSet("time")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.time
            raw.time = time
            _tRS(__v_raw, "time", oldValue, time)
        }
    override var sk: String
        get() = _tRG(__v_raw, "sk", __v_raw.sk, __v_isReadonly, __v_isShallow)
        set(sk) {
            if (!__v_canSet("sk")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.sk
            raw.sk = sk
            _tRS(__v_raw, "sk", oldValue, sk)
        }
    override var loginState: Boolean
        get() = _tRG(__v_raw, "loginState", __v_raw.loginState, __v_isReadonly, __v_isShallow)
        set(loginState) {
            if (!__v_canSet("loginState")) {
                return
            }
            val raw = __v_raw
            // For example, setting loginState from false to true writes true to raw and calls
            // _tRS(raw, "loginState", false, true).
            val oldValue = raw.loginState
            raw.loginState = loginState
            _tRS(__v_raw, "loginState", oldValue, loginState)
        }
}

/*
 * Wraps a Params record so that its ten properties, from link to yazu, each forward to the wrapped
 * __v_raw. A getter hands _tRG the raw object, the key string, the raw value and the readonly and
 * shallow flags, and returns what _tRG gives back. A setter runs in a fixed order: it asks
 * __v_canSet about the key, captures the old raw value, assigns the new one to __v_raw, and then
 * calls _tRS with the key, old value and new value. Each key string is spelled exactly as its
 * property name.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

open class ParamsReactiveObject : Params, IUTSReactive<Params> {
    final override var __v_raw: Params
    final override var __v_isReadonly: Boolean
    final override var __v_isShallow: Boolean
    final override var __v_skip: Boolean
    /**
     * Params' constructor receives copies of the raw values, but the accessors below work on
     * __v_raw rather than on those inherited copies.
     */
    constructor(__v_raw: Params, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.link, __v_raw.sn, __v_raw.dl, __v_raw.rh, __v_raw.hx, __v_raw.state, __v_raw.stateText, __v_raw.mac, __v_raw.version, __v_raw.yazu) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Returns a wrapper with new readonly, shallow and skip flags over the same __v_raw, so a
     * write through either wrapper is seen through the other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ParamsReactiveObject {
        return ParamsReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var link: Boolean
        get() = _tRG(__v_raw, "link", __v_raw.link, __v_isReadonly, __v_isShallow)
        set(link) {
            // A refused key ends the setter early, which leaves __v_raw unchanged and skips _tRS.
            if (!__v_canSet("link")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.link
            raw.link = link
            _tRS(__v_raw, "link", oldValue, link)
        }
    override var sn: String
        get() = _tRG(__v_raw, "sn", __v_raw.sn, __v_isReadonly, __v_isShallow)
        set(sn) {
            if (!__v_canSet("sn")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.sn
            // For example, with raw.sn holding "S1", assigning "S2" stores "S2" in raw and calls
            // _tRS(raw, "sn", "S1", "S2").
            raw.sn = sn
            _tRS(__v_raw, "sn", oldValue, sn)
        }
    override var dl: Number
        get() = _tRG(__v_raw, "dl", __v_raw.dl, __v_isReadonly, __v_isShallow)
        set(dl) {
            if (!__v_canSet("dl")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.dl
            raw.dl = dl
            _tRS(__v_raw, "dl", oldValue, dl)
        }
    override var rh: Number
        get() = _tRG(__v_raw, "rh", __v_raw.rh, __v_isReadonly, __v_isShallow)
        set(rh) {
            if (!__v_canSet("rh")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.rh
            raw.rh = rh
            _tRS(__v_raw, "rh", oldValue, rh)
        }
    override var hx: Number
        get() = _tRG(__v_raw, "hx", __v_raw.hx, __v_isReadonly, __v_isShallow)
        set(hx) {
            if (!__v_canSet("hx")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.hx
            raw.hx = hx
            _tRS(__v_raw, "hx", oldValue, hx)
        }
    override var state: Number
        get() = _tRG(__v_raw, "state", __v_raw.state, __v_isReadonly, __v_isShallow)
        set(state) {
            if (!__v_canSet("state")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.state
            // state and stateText are separate keys, so changing both takes two assignments and
            // produces two _tRS calls, one for each key.
            raw.state = state
            _tRS(__v_raw, "state", oldValue, state)
        }
    override var stateText: String
        get() = _tRG(__v_raw, "stateText", __v_raw.stateText, __v_isReadonly, __v_isShallow)
        set(stateText) {
            if (!__v_canSet("stateText")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.stateText
            raw.stateText = stateText
            _tRS(__v_raw, "stateText", oldValue, stateText)
        }
    override var mac: String
        get() = _tRG(__v_raw, "mac", __v_raw.mac, __v_isReadonly, __v_isShallow)
        set(mac) {
            if (!__v_canSet("mac")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.mac
            raw.mac = mac
            _tRS(__v_raw, "mac", oldValue, mac)
        }
    override var version: String
        get() = _tRG(__v_raw, "version", __v_raw.version, __v_isReadonly, __v_isShallow)
        set(version) {
            if (!__v_canSet("version")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.version
            raw.version = version
            _tRS(__v_raw, "version", oldValue, version)
        }
    override var yazu: String
        get() = _tRG(__v_raw, "yazu", __v_raw.yazu, __v_isReadonly, __v_isShallow)
        set(yazu) {
            if (!__v_canSet("yazu")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.yazu
            // The write to raw happens before _tRS, so raw.yazu already holds the new value by the
            // time _tRS runs.
            raw.yazu = yazu
            _tRS(__v_raw, "yazu", oldValue, yazu)
        }
}

/*
 * Wraps a ParamsItem so that all five of its properties go through the reactive helpers, while the
 * data stays in the wrapped instance __v_raw. A read passes the raw object, the key name, the
 * current raw value and the readonly and shallow flags to _tRG. A write first asks __v_canSet,
 * then stores into __v_raw and reports the key, old value and new value to _tRS. __v_clone builds
 * another wrapper over the same raw object.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

open class ParamsItemReactiveObject : ParamsItem, IUTSReactive<ParamsItem> {
    final override var __v_raw: ParamsItem
    final override var __v_isReadonly: Boolean
    final override var __v_isShallow: Boolean
    final override var __v_skip: Boolean
    /**
     * The values handed to super only satisfy ParamsItem's constructor, because every overridden
     * accessor below reads and writes __v_raw, so changes made directly on the raw object show
     * through the wrapper.
     */
    constructor(__v_raw: ParamsItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.services, __v_raw.notifyId, __v_raw.writeId, __v_raw.deviceId, __v_raw.deviceList) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ParamsItemReactiveObject {
        return ParamsItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var services: String
        get() = _tRG(__v_raw, "services", __v_raw.services, __v_isReadonly, __v_isShallow)
        set(services) {
            // When __v_canSet refuses the key, the assignment is dropped without error and _tRS is
            // not called.
            if (!__v_canSet("services")) {
                return
            }
            val raw = __v_raw
            // The old value is read before the write so that _tRS receives both: services going
            // from "a" to "b" yields _tRS(raw, "services", "a", "b").
            val oldValue = raw.services
            raw.services = services
            _tRS(__v_raw, "services", oldValue, services)
        }
    override var notifyId: String
        get() = _tRG(__v_raw, "notifyId", __v_raw.notifyId, __v_isReadonly, __v_isShallow)
        set(notifyId) {
            if (!__v_canSet("notifyId")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.notifyId
            raw.notifyId = notifyId
            _tRS(__v_raw, "notifyId", oldValue, notifyId)
        }
    override var writeId: String
        get() = _tRG(__v_raw, "writeId", __v_raw.writeId, __v_isReadonly, __v_isShallow)
        set(writeId) {
            if (!__v_canSet("writeId")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.writeId
            raw.writeId = writeId
            _tRS(__v_raw, "writeId", oldValue, writeId)
        }
    override var deviceId: String
        get() = _tRG(__v_raw, "deviceId", __v_raw.deviceId, __v_isReadonly, __v_isShallow)
        set(deviceId) {
            if (!__v_canSet("deviceId")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.deviceId
            raw.deviceId = deviceId
            _tRS(__v_raw, "deviceId", oldValue, deviceId)
        }
    override var deviceList: UTSArray<BleItem>
        get() = _tRG(__v_raw, "deviceList", __v_raw.deviceList, __v_isReadonly, __v_isShallow)
        set(deviceList) {
            if (!__v_canSet("deviceList")) {
                return
            }
            val raw = __v_raw
            val oldValue = raw.deviceList
            raw.deviceList = deviceList
            _tRS(__v_raw, "deviceList", oldValue, deviceList)
        }
}

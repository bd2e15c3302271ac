/*
 * Wraps a CardInfo so that every read and write of its four string fields goes through the
 * reactive helpers instead of touching the object directly. Each getter passes _tRG the raw
 * object, the field name, the current raw value and the readonly and shallow flags. Each setter
 * first asks __v_canSet for permission, then writes to the raw object and reports the old and new
 * values to _tRS. All state lives in __v_raw, so every wrapper built over the same raw object sees
 * the same data.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass constructor gets copies of the raw field values, but none of the overridden
 * accessors below use those inherited values; they read and write only __v_raw.
 */
open class CardInfoReactiveObject(__v_raw: CardInfo, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : CardInfo(__v_raw.CSQ, __v_raw.CCID, __v_raw.CGSN, __v_raw.IVSN), IUTSReactive<CardInfo> {
    final override var __v_raw: CardInfo
    final override var __v_isReadonly: Boolean
    final override var __v_isShallow: Boolean
    final override var __v_skip: Boolean
    /**
     * The clone keeps the same raw object and changes only the flags, so a write made through
     * either wrapper shows up in the other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CardInfoReactiveObject {
        return CardInfoReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var CSQ: String
        get() = _tRG(this.__v_raw, "CSQ", this.__v_raw.CSQ, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            // If __v_canSet refuses, the assignment is dropped silently: the raw field keeps its
            // value and _tRS is not called.
            if (!this.__v_canSet("CSQ")) {
                return;
            }
            // The old value is read before the write so that _tRS receives both the previous and
            // the new value.
            val oldValue = this.__v_raw.CSQ
            this.__v_raw.CSQ = value
            _tRS(this.__v_raw, "CSQ", oldValue, value)
        }
    override var CCID: String
        get() = _tRG(this.__v_raw, "CCID", this.__v_raw.CCID, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("CCID")) {
                return;
            }
            val oldValue = this.__v_raw.CCID
            this.__v_raw.CCID = value
            _tRS(this.__v_raw, "CCID", oldValue, value)
        }
    override var CGSN: String
        get() = _tRG(this.__v_raw, "CGSN", this.__v_raw.CGSN, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("CGSN")) {
                return;
            }
            val oldValue = this.__v_raw.CGSN
            this.__v_raw.CGSN = value
            _tRS(this.__v_raw, "CGSN", oldValue, value)
        }
    override var IVSN: String
        get() = _tRG(this.__v_raw, "IVSN", this.__v_raw.IVSN, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("IVSN")) {
                return;
            }
            val oldValue = this.__v_raw.IVSN
            this.__v_raw.IVSN = value
            _tRS(this.__v_raw, "IVSN", oldValue, value)
        }
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}

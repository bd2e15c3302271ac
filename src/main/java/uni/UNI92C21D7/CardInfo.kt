package uni.UNI92C21D7

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * The 4G module's replies: signal, SIM card number, serial number and firmware version.
 */
open class CardInfo(
    @JsonNotNull
    open var CSQ: String,
    @JsonNotNull
    open var CCID: String,
    @JsonNotNull
    open var CGSN: String,
    @JsonNotNull
    open var IVSN: String) : UTSReactiveObject() {
    /**
     * Wraps this instance in a CardInfoReactiveObject and passes the three flags through
     * unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CardInfoReactiveObject(this, __v_isReadonly = __v_isReadonly, __v_isShallow = __v_isShallow, __v_skip = __v_skip)
    }
}

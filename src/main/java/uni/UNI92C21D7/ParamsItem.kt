/*
 * Holds services, notifyId, writeId, deviceId and a UTSArray of BleItem as one reactive-capable
 * record, whose wrapper is created on demand through __v_create.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class ParamsItem(
    @JsonNotNull
    open var services: String, 
    @JsonNotNull
    open var notifyId: String, 
    @JsonNotNull
    open var writeId: String, 
    @JsonNotNull
    open var deviceId: String, 
    @JsonNotNull
    open var deviceList: UTSArray<BleItem>) : UTSReactiveObject() {
    /**
     * Returns a new ParamsItemReactiveObject over this instance and passes the three flags through
     * unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ParamsItemReactiveObject(this, __v_isReadonly = __v_isReadonly, __v_isShallow = __v_isShallow, __v_skip = __v_skip);
    }
}

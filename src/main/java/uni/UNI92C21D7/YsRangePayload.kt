package uni.UNI92C21D7

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import kotlin.jvm.internal.Ref

// 消息模板 - rh/hx/dh 范围
class YsRangePayload(rh0: Ref.ObjectRef<Number>, rh1: Ref.ObjectRef<Number>, hx0: Ref.ObjectRef<Number>, hx1: Ref.ObjectRef<Number>, dh0: Ref.ObjectRef<Number>, dh1: Ref.ObjectRef<Number>) : UTSJSONObject() {
    /**
     * The ref values are read once at construction. Later changes to the refs do not reach this
     * payload.
     */
    var ys_rh = _uA(
        rh0.element,
        rh1.element
    )
    var ys_hx = _uA(
        hx0.element,
        hx1.element
    )
    var ys_dh = _uA(
        dh0.element,
        dh1.element
    )
}

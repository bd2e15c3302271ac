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

/**
 * Builds the payload from plain values, in the order rh pair, hx pair, dh pair.
 */
fun AdLineData(vararg values: Number): YsRangePayload {
    val refs = values.map { v -> Ref.ObjectRef<Number>().also { it.element = v } }
    return YsRangePayload(refs[0], refs[1], refs[2], refs[3], refs[4], refs[5])
}

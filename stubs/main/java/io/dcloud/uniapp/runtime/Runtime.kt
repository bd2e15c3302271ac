// Stand-in for uni-app x's native runtime (io.dcloud.uniapp.runtime): elements and event objects, no painting.
package io.dcloud.uniapp.runtime

import io.dcloud.uts.UTSPromise

open class UniInputEventDetail(var value: String)

open class UniInputEvent(var detail: UniInputEventDetail)

open class DOMRect(var x: Number = 0, var y: Number = 0, var width: Number = 0, var height: Number = 0)

/** Nothing is laid out: its rect is all zeros. */
open class UniElement {
    fun getBoundingClientRectAsync(): UTSPromise<DOMRect> {
        return UTSPromise(fun(resolve: (DOMRect) -> Unit, _: (Any?) -> Unit) {
            resolve(DOMRect())
        })
    }
}

package uni.UNI92C21D7

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise

/**
 * What a transition needs: the element it waits on, an optional hook awaited after each phase
 * starts, and the class-name prefix, duration and event sink read when it runs.
 */
open class UseTransitionOptions(
    open var element: Ref<UniElement?>? = null,
    open var onNextTick: ((eventName: String) -> UTSPromise<Unit>?)? = null,
    open var name: () -> String,
    open var duration: () -> Number,
    open var emits: (type: String) -> Unit
) : UTSObject()

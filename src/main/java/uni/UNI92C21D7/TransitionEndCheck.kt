/*
 * Marks a transition as finished by setting the shared flag once the queue is empty and the status
 * matches the target.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.numberEquals

/**
 * Kotlin's captured-variable boxes let closures share status and the end flag.
 */
class TransitionEndCheck(
    private val transitionQueue: Ref<UTSArray<String>>,
    private val status: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val newStatus: String,
    private val isTransitionEnd: kotlin.jvm.internal.Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        // Both conditions must hold together; an empty queue alone is not enough.
        if (numberEquals(transitionQueue.value.length, 0) && status.element == newStatus) {
            isTransitionEnd.element = true;
        }
    }
}

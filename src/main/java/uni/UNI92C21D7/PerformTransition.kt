/*
 * Moves an element through a queue of status changes. The first caller runs a loop that takes each
 * queued status in turn. For each one it emits "before-" plus the event name, applies the start
 * class, emits the event, waits, and then applies the "-to" class. When the queue is empty, one
 * end check is scheduled.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.compareTo
import io.dcloud.uts.setTimeout
import io.dcloud.uts.times

import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef

suspend fun performTransition(status: ObjectRef<String>, newStatus: String, transitionQueue: Ref<UTSArray<String>>, isTransitioning: BooleanRef, isTransitionEnd: BooleanRef, emitEvent: (type: String) -> Unit, eventName: String, sleep: () -> UTSPromise<Unit>, getClassNames: (name: String) -> Map<String, String>, name: Ref<String>, inited: Ref<Boolean>, display: Ref<Boolean>, classes: Ref<String>, options: UseTransitionOptions, duration: Number, timeoutId: ObjectRef<Number>, finished: () -> Unit) {
    // A request for the status already set does nothing and is not queued.
    if (status.element == newStatus) {
        return;
    }
    transitionQueue.value.push(newStatus);
    // While a loop runs, it will shift this entry later, so a second caller only queues.
    if (isTransitioning.element) {
        return;
    }
    isTransitioning.element = true;
    isTransitionEnd.element = false;
    while(transitionQueue.value.length > 0){
        val newStatusItem = transitionQueue.value.shift() as String;
        status.element = newStatusItem;
        emitEvent("before-${eventName}");
        await(sleep());
        await(sleep());
        // The step stops here if status has changed during the waits.
        if (status.element != newStatusItem) {
            continue;
        }
        val classNames = getClassNames(name.value);
        inited.value = true;
        display.value = true;
        classes.value = classNames[eventName] as String;
        emitEvent(eventName);
        var promise: UTSPromise<Unit>? = options.onNextTick?.invoke(eventName);
        if (promise != null) {
            await(promise);
        }
        await(sleep());
        if (status.element != newStatusItem) {
            continue;
        }
        classes.value = classNames["${eventName}-to"] as String;
        // Only a leave step schedules finished, after the full duration.
        if (status.element == "leave") {
            setTimeout(FinishedAction(finished), duration);
        }
    }
    clearTimeout(timeoutId.element);
    // Clearing first leaves only the latest end check pending; with duration 300 it runs after
    // 240.
    timeoutId.element = setTimeout(TransitionEndCheck(transitionQueue, status, newStatus, isTransitionEnd), duration * 0.8);
    isTransitioning.element = false;
}

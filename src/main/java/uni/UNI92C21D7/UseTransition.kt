package uni.UNI92C21D7

import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uM
import io.dcloud.uts.wrapUTSPromise

import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Enter and leave through performTransition; gives the refs a view reads (inited, display,
 * classes) and "toggle", which starts the enter (true) or the leave (false).
 */
fun useTransition(options: UseTransitionOptions): Map<String, Any?> {
    // Boxes shared by reference, so finished and later toggles see the status and timer the last
    // call left.
    val status = ObjectRef<String>()
    status.element = ""
    val timeoutId = ObjectRef<Number>()
    timeoutId.element = 0
    val transitionQueue = ref(UTSArray<String>())
    val isTransitioning = BooleanRef()
    val isTransitionEnd = BooleanRef()
    val name = ref("")
    val inited = ref(false)
    val display = ref(false)
    val classes = ref("")
    // For name "fade", "enter" maps to "fade-enter fade-enter-active".
    val getClassNames = fun(name: String): Map<String, String> {
        return _uM("enter" to "$name-enter $name-enter-active", "enter-to" to "$name-enter-to $name-enter-active", "leave" to "$name-leave $name-leave-active", "leave-to" to "$name-leave-to $name-leave-active")
    }
    val sleep = fun(): UTSPromise<Unit> {
        return UTSPromise(transitionSleep(options))
    }
    // A leave hides the view once its duration has passed, unless an enter took over meanwhile.
    val finished = fun() {
        if (status.element == "leave") {
            display.value = false
            options.emits("after-leave")
        }
    }
    val toggle = fun(visible: Boolean) {
        // The name is read again on every toggle, so a changed prefix applies to the next
        // transition.
        name.value = options.name()
        val newStatus = if (visible) "enter" else "leave"
        // toggle returns at once; the transition runs in a promise that nothing awaits.
        wrapUTSPromise(suspend {
            performTransition(status, newStatus, transitionQueue, isTransitioning, isTransitionEnd, options.emits, newStatus, sleep, getClassNames, name, inited, display, classes, options, options.duration(), timeoutId, finished)
        })
    }
    return _uM("inited" to inited, "display" to display, "classes" to classes, "toggle" to toggle)
}

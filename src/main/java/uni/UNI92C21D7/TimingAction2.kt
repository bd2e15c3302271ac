package uni.UNI92C21D7

import io.dcloud.uniapp.vue.unref

/**
 * Same behaviour as TimingAction1, calling the current startTiming.
 */
val TimingAction2 = {
unref(startTiming)();
}

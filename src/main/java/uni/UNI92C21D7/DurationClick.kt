package uni.UNI92C21D7

import io.dcloud.uniapp.vue.unref

/**
 * Same behaviour as TimingClick, calling the current startTiming.
 */
val DurationClick = {
unref(startTiming)();
}

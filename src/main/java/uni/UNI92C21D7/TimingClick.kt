/*
 * Invokes whatever function startTiming currently holds, read through unref.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.unref

val TimingClick = {
unref(startTiming)();
}

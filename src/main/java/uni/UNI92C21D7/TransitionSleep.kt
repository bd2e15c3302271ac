/*
 * Returns a promise executor that resolves after the next tick and one raf callback; when
 * options.element holds an element, it resolves only after that element's bounding rect arrives.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.runtime.DOMRect
import io.dcloud.uniapp.vue.nextTick

fun transitionSleep(options: UseTransitionOptions): (resolve: (Unit) -> Unit, reject: (ex: Any?) -> Unit) -> Unit {
    return { resolve, reject ->
        nextTick(fun(){
            raf(fun(){
                if (options.element?.value == null) {
                    resolve(Unit);
                } else {
                    options.element?.value?.getBoundingClientRectAsync()?.then(fun(res: DOMRect){
                        resolve(Unit);
                    });
                }
            });
        });
    }
}

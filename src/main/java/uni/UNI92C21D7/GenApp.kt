/*
 * Registers the app's lifecycle callbacks on its component instance and holds the app-wide style
 * table. The launch and show handlers are empty, and the exit handler only logs. The last-page
 * back press handler requires two presses within 2000 ms to quit, keeping its state in the shared
 * firstBackTime timestamp. A timer clears that timestamp after 2000 ms. The companion object
 * builds the global styles from styles0 once, on first use.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.extapi.exit
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.BaseApp
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.framework.onAppShow
import io.dcloud.uniapp.framework.onExit
import io.dcloud.uniapp.framework.onLastPageBackPress
import io.dcloud.uniapp.framework.onLaunch
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenApp : BaseApp {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onLaunch(fun(__arg: OnLaunchOptions) {
        }
        , __ins)
        onAppShow(fun(__arg: OnShowOptions) {
        }
        , __ins)
        onLastPageBackPress(fun() {
            console.log("App LastPageBackPress")
            // Example: a first press at time t finds firstBackTime equal to 0, so it shows the
            // toast, stores t and schedules a reset to 0 after 2000 ms. A second press at t+1500
            // gives 1500 < 2000, so the app exits. If the second press comes after the reset, it
            // counts as a first press again.
            var backPressInterval: Number = 2000
            if (numberEquals(firstBackTime, 0)) {
                showToast(ShowToastOptions(title = "再按一次退出应用", position = "bottom"))
                firstBackTime = Date.now()
                setTimeout(fun(){
                    firstBackTime = 0
                }, backPressInterval)
            } else if (Date.now() - firstBackTime < backPressInterval) {
                firstBackTime = Date.now()
                exit(null)
            }
        }
        , __ins)
        onExit(fun() {
            console.log("App Exit")
        }
        , __ins)
    }
    companion object {
        /**
         * Computed once, on first access, by normalizing a one-element array that holds styles0;
         * the styles0 getter builds a new map each time it is read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenApp.styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The line, line-2 and line-3 classes cut text off at 1, 2 or 3 lines and end it
                // with an ellipsis.
                return _uM("app-container" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "#000000")), "container" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "#000000")), "line" to _pS(_uM("overflow" to "hidden", "textOverflow" to "ellipsis", "lines" to 1)), "line-2" to _pS(_uM("overflow" to "hidden", "textOverflow" to "ellipsis", "lines" to 2)), "line-3" to _pS(_uM("overflow" to "hidden", "textOverflow" to "ellipsis", "lines" to 3)), "color1" to _pS(_uM("!color" to "#ff3b30")), "color2" to _pS(_uM("!color" to "#ffbe00")), "color3" to _pS(_uM("!color" to "#a3d171")), "color4" to _pS(_uM("!color" to "#09bb07")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "shuheiti", "src" to "url(\"/static/css/AlimamaShuHeiTi-Bold.ttf\")")))
            }
    }
}

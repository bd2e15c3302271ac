// Stand-in for uni-app x's framework (io.dcloud.uniapp.framework): app and page classes, lifecycle hooks, routes, events.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.renderRoot
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA

/** The app component (GenApp). */
open class BaseApp(__ins: ComponentInternalInstance) : VueComponent(__ins)

/** A page component; `__renderer` is "page" when the host opens it. */
open class Page(__ins: ComponentInternalInstance, __renderer: String?) : VueComponent(__ins)

/** The app object handed to `mount` (GenUniApp). */
open class UniAppImpl

/** The app component's instance object, once mounted. */
fun getAppVm(): VueComponent? {
    return UniHost.app?.proxy
}

/** The page's query ("?sn=ABC" gives "sn" -> "ABC"). */
typealias OnLoadOptions = Map<String, String?>

open class UniPageRoute(val path: String, val component: CreateVueComponent)

/** The pages, `path` without a leading "/"; the first one opens at start. */
val __uniRoutes: UTSArray<UniPageRoute> = _uA()

const val CSS_VAR_STATUS_BAR_HEIGHT = "var(--status-bar-height)"

open class UniSliderChangeEventDetail(var value: Number)

open class UniSliderChangeEvent(var detail: UniSliderChangeEventDetail)

/** Renders the page anew, whole (components keep their instances), and returns its tree. */
fun renderPage(page: Page): VNode {
    return renderRoot(page.`$`)
}

fun onLaunch(hook: (options: OnLaunchOptions) -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) {
    target?.addHook("onLaunch", hook)
}

fun onAppShow(hook: (options: OnShowOptions) -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) {
    target?.addHook("onAppShow", hook)
}

fun onLastPageBackPress(hook: () -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) {
    target?.addHook("onLastPageBackPress", hook)
}

fun onExit(hook: () -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) {
    target?.addHook("onExit", hook)
}

fun onLoad(hook: (options: OnLoadOptions) -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) {
    target?.addHook("onLoad", hook)
}

fun onShow(hook: () -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) {
    target?.addHook("onShow", hook)
}

fun onUnload(hook: () -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) {
    target?.addHook("onUnload", hook)
}

/** The host's back: closes the top page, or on the last page runs the app's onLastPageBackPress hooks. */
fun backPress() {
    UniHost.back()
}

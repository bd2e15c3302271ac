// Stand-in for uni-app x's host (io.dcloud.uniapp.framework): the app instance, the page stack and the render flush.
package io.dcloud.uniapp.framework

import android.os.Handler
import android.os.Looper
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.clearPendingMounted
import io.dcloud.uniapp.vue.createInstance
import io.dcloud.uts._uM

internal object UniHost {
    var app: ComponentInternalInstance? = null
    val pages = ArrayList<Page>()
    private var flushScheduled = false

    /** Starts afresh: the app instance (current while created), onLaunch, onAppShow, the first route. */
    fun launch(root: CreateVueComponent) {
        pages.clear()
        flushScheduled = false
        clearPendingMounted()
        val ins = createInstance(root, null, null)
        app = ins
        ins.callHook("onLaunch", OnLaunchOptions())
        ins.callHook("onAppShow", OnShowOptions())
        val routes: List<UniPageRoute> = __uniRoutes
        val first = routes.firstOrNull()
        if (first != null) {
            openPage(first, _uM())
        }
    }

    fun findRoute(path: String): UniPageRoute? {
        val routes: List<UniPageRoute> = __uniRoutes
        return routes.firstOrNull { it.path == path }
    }

    /** Creates the page, pushes it, runs onLoad(query) and onShow, renders it, runs onMounted. */
    fun openPage(route: UniPageRoute, query: OnLoadOptions) {
        val ins = createInstance(route.component, null, "page")
        val page = ins.proxy as Page
        pages.add(page)
        ins.callHook("onLoad", query)
        ins.callHook("onShow")
        renderPage(page)
        ins.callHook("onMounted")
    }

    fun back() {
        if (pages.size > 1) {
            val top = pages.removeAt(pages.size - 1)
            top.`$`.callHook("onUnload")
            pages.last().`$`.callHook("onShow")
            scheduleFlush()
        } else {
            app?.callHook("onLastPageBackPress")
        }
    }

    /** Schedules one flush on the main looper (a second request before it runs adds nothing). */
    fun scheduleFlush() {
        if (flushScheduled) {
            return
        }
        flushScheduled = true
        Handler(Looper.getMainLooper()).post {
            flushScheduled = false
            flush()
        }
    }

    /** Renders the top page anew (updating its components' props), then checks every live watcher. */
    private fun flush() {
        val top = pages.lastOrNull()
        if (top != null) {
            renderPage(top)
        }
        val live = ArrayList<ComponentInternalInstance>()
        app?.let { collect(it, live) }
        pages.forEach { collect(it.`$`, live) }
        for (ins in live) {
            ins.watchers.toList().forEach { it.check() }
        }
    }

    private fun collect(ins: ComponentInternalInstance, out: ArrayList<ComponentInternalInstance>) {
        out.add(ins)
        ins.children.forEach { collect(it, out) }
    }
}

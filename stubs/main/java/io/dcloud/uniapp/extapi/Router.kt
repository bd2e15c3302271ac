// Stand-in for uni-app x's ext-apis (io.dcloud.uniapp.extapi): the page stack's navigateTo, exit and getCurrentPages.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.UniHost
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.console

/** Opens the route of the url's path (leading "/" dropped); its query goes to the page's onLoad. */
fun navigateTo(options: NavigateToOptions) {
    val url = options.url
    val q = url.indexOf("?")
    val path = (if (q >= 0) url.substring(0, q) else url).removePrefix("/")
    val route = UniHost.findRoute(path)
    // An unknown page is only logged here; uni-app calls fail and complete.
    if (route == null) {
        console.log("navigateTo:fail page `" + url + "` is not found")
        return
    }
    val query: OnLoadOptions = _uM()
    if (q >= 0) {
        for (part in url.substring(q + 1).split("&")) {
            if (part == "") {
                continue
            }
            val eq = part.indexOf("=")
            if (eq >= 0) query.put(part.substring(0, eq), part.substring(eq + 1)) else query.put(part, "")
        }
    }
    UniHost.openPage(route, query)
}

/** Runs the app's onExit hooks and finishes the host activity. */
fun exit(options: Any? = null) {
    UniHost.app?.callHook("onExit")
    UTSAndroid.uniActivity?.finish()
}

fun getCurrentPages(): UTSArray<Page> {
    val out = _uA<Page>()
    out.addAll(UniHost.pages)
    return out
}

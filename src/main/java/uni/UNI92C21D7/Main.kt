/*
 * Defines one CreateVueComponent per component, each pairing the class with a factory for its
 * options and a factory for its instances. main registers the two page routes and mounts the app.
 * The page and component options copy their companion-object settings. A page's setup casts the
 * props object to the page instance before calling the companion setup.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.framework.UniPageRoute
import io.dcloud.uniapp.framework.__uniRoutes
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue.createApp

val GenAppClass = CreateVueComponent(GenApp::class.java, fun(): VueComponentOptions {
    // The app passes only its type and styles.
    return VueComponentOptions(type = "app", styles = GenApp.styles)
}, fun(instance, _): GenApp {
    return GenApp(instance)
})

val GenPagesMainMainClass = CreateVueComponent(GenPagesMainMain::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", inheritAttrs = GenPagesMainMain.inheritAttrs, inject = GenPagesMainMain.inject, props = GenPagesMainMain.props, propsNeedCastKeys = GenPagesMainMain.propsNeedCastKeys, emits = GenPagesMainMain.emits, components = GenPagesMainMain.components, styles = GenPagesMainMain.styles, setup = fun(props: Any): Any? {
        return GenPagesMainMain.setup(props as GenPagesMainMain)
    })
}, fun(instance, renderer): GenPagesMainMain {
    // A null renderer becomes an empty string for the page constructor.
    return GenPagesMainMain(instance, renderer ?: "")
})

val GenPagesMainDeviceWifiClass = CreateVueComponent(GenPagesMainDeviceWifi::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", inheritAttrs = GenPagesMainDeviceWifi.inheritAttrs, inject = GenPagesMainDeviceWifi.inject, props = GenPagesMainDeviceWifi.props, propsNeedCastKeys = GenPagesMainDeviceWifi.propsNeedCastKeys, emits = GenPagesMainDeviceWifi.emits, components = GenPagesMainDeviceWifi.components, styles = GenPagesMainDeviceWifi.styles, setup = fun(props: Any): Any? {
        return GenPagesMainDeviceWifi.setup(props as GenPagesMainDeviceWifi)
    })
}, fun(instance, renderer): GenPagesMainDeviceWifi {
    return GenPagesMainDeviceWifi(instance, renderer ?: "")
})

val GenComponentsStatusBarStatusBarClass = CreateVueComponent(GenComponentsStatusBarStatusBar::class.java, fun(): VueComponentOptions {
    // A plain component with no setup. Its instance factory ignores the renderer argument.
    return VueComponentOptions(type = "component", inheritAttrs = GenComponentsStatusBarStatusBar.inheritAttrs, inject = GenComponentsStatusBarStatusBar.inject, props = GenComponentsStatusBarStatusBar.props, propsNeedCastKeys = GenComponentsStatusBarStatusBar.propsNeedCastKeys, emits = GenComponentsStatusBarStatusBar.emits, components = GenComponentsStatusBarStatusBar.components, styles = GenComponentsStatusBarStatusBar.styles)
}, fun(instance, _): GenComponentsStatusBarStatusBar {
    return GenComponentsStatusBarStatusBar(instance)
})

/**
 * Uses the named LPopupOptionsFactory and LPopupInstanceFactory instead of inline factories.
 */
val GenUniModulesLimePopupComponentsLPopupLPopupClass = CreateVueComponent(GenUniModulesLimePopupComponentsLPopupLPopup::class.java, LPopupOptionsFactory, LPopupInstanceFactory)

/**
 * Called by the host: registers the pages, the first one opening at start, and mounts the app.
 */
fun main() {
    __uniRoutes.push(UniPageRoute(path = "pages/main/main", component = GenPagesMainMainClass))
    __uniRoutes.push(UniPageRoute(path = "pages/main/device_wifi", component = GenPagesMainDeviceWifiClass))
    // createApp builds the app from GenAppClass, and mount attaches it to a new GenUniApp.
    createApp(GenAppClass).mount(GenUniApp())
}

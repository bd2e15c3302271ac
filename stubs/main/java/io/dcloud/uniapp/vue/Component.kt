// Stand-in for uni-app x's Vue runtime (io.dcloud.uniapp.vue): components, their instances and the app.
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.framework.UniAppImpl
import io.dcloud.uniapp.framework.UniHost
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class VueComponentOptions(
    val __name: String = "",
    val inheritAttrs: Boolean = true,
    val type: String = "component",
    val inject: Map<String, Map<String, Any?>> = _uM(),
    val props: Map<String, Map<String, Any?>> = _uM(),
    val propsNeedCastKeys: UTSArray<String> = _uA(),
    val emits: Map<String, Any?> = _uM(),
    val components: Map<String, CreateVueComponent> = _uM(),
    val styles: Map<String, Map<String, Map<String, Any>>> = _uM(),
    /** Runs once at creation (instance current) with the component; returns its render function. */
    val setup: ((props: Any) -> Any?)? = null,
    /** Runs once at creation (instance current); the map becomes part of `$data`. */
    val data: ((instance: VueComponent) -> Map<String, Any?>)? = null
)

/** A component class value: what `_cV`, routes and `createApp` are given. */
open class CreateVueComponent(
    val klass: Class<*>,
    optionsFn: () -> VueComponentOptions,
    val instanceFn: (instance: ComponentInternalInstance, renderer: String?) -> VueComponent
) {
    val options: VueComponentOptions by lazy(optionsFn)
}

open class ComponentInternalInstance internal constructor(val type: CreateVueComponent) {
    var proxy: VueComponent? = null
    val renderCache: UTSArray<Any?> = _uA()
    internal val props: Map<String, Any?> = _uM()
    internal val data: Map<String, Any?> = _uM()
    internal var slots: Map<String, Any?> = _uM()
    internal var render: (() -> Any?)? = null
    internal val hooks = HashMap<String, ArrayList<Any>>()
    internal val watchers = ArrayList<Watcher<*>>()
    /** Child component instances, by their position among the components this instance renders. */
    internal val children = ArrayList<ComponentInternalInstance>()
    internal var childIndex = 0

    internal fun addHook(name: String, hook: Any) {
        hooks.getOrPut(name) { ArrayList() }.add(hook)
    }

    internal fun callHook(name: String, vararg args: Any?) {
        hooks[name]?.toList()?.forEach { callHandler(it, *args) }
    }
}

open class VueComponent(val `$`: ComponentInternalInstance) {
    /** Props given by the parent, merged over the defaults of the options' `props`. */
    val `$props`: Map<String, Any?>
        get() = `$`.props
    /** `data()` and the options' `data` map. */
    val `$data`: Map<String, Any?>
        get() = `$`.data
    val `$slots`: Map<String, Any?>
        get() = `$`.slots

    open fun `$render`(): Any? {
        return null
    }

    open fun data(): Map<String, Any?> {
        return _uM()
    }

    /** Calls the parent's `on<Name>` prop ("update:modelValue" -> "onUpdate:modelValue"). */
    fun `$emit`(event: String, vararg args: Any?) {
        callHandler(`$`.props["on" + event.replaceFirstChar { it.uppercase() }], *args)
    }
}

private var currentInstance: ComponentInternalInstance? = null

fun getCurrentInstance(): ComponentInternalInstance? {
    return currentInstance
}

fun onMounted(hook: () -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) {
    target?.addHook("onMounted", hook)
}

/** Calls an event handler or slot function with as many of the args as it takes (0 to 2). */
@Suppress("UNCHECKED_CAST")
fun callHandler(handler: Any?, vararg args: Any?): Any? {
    return when (handler) {
        is Function0<*> -> handler()
        is Function1<*, *> -> (handler as (Any?) -> Any?)(args.getOrNull(0))
        is Function2<*, *, *> -> (handler as (Any?, Any?) -> Any?)(args.getOrNull(0), args.getOrNull(1))
        else -> null
    }
}

/** Creates an instance: props merged over the defaults, then (instance current) the object, setup and data. */
@Suppress("UNCHECKED_CAST")
internal fun createInstance(type: CreateVueComponent, props: kotlin.collections.Map<String, Any?>?, renderer: String?): ComponentInternalInstance {
    val options = type.options
    val ins = ComponentInternalInstance(type)
    for ((key, spec) in options.props) {
        ins.props.put(key, spec["default"])
    }
    if (props != null) {
        ins.props.putAll(props)
    }
    val prev = currentInstance
    currentInstance = ins
    try {
        val vm = type.instanceFn(ins, renderer)
        ins.proxy = vm
        ins.data.putAll(vm.data())
        val setup = options.setup
        if (setup != null) {
            ins.render = setup(vm) as (() -> Any?)?
        }
        val data = options.data
        if (data != null) {
            ins.data.putAll(data(vm))
        }
    } finally {
        currentInstance = prev
    }
    return ins
}

open class VueApp(val rootComponent: CreateVueComponent) {
    /** Creates the app instance, runs its onLaunch and onAppShow hooks and opens the first route (app is not used). */
    fun mount(app: UniAppImpl) {
        UniHost.launch(rootComponent)
    }
}

fun createApp(rootComponent: CreateVueComponent): VueApp {
    return VueApp(rootComponent)
}

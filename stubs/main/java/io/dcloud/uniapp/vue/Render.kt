// Stand-in for uni-app x's Vue runtime (io.dcloud.uniapp.vue): render calls build a plain node tree.
package io.dcloud.uniapp.vue

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * One node of the rendered tree. `type` is the tag, [Fragment], "#comment", "#text" or the
 * component's [CreateVueComponent]; a component node's one child is the component's own tree and
 * `component` its instance. `text` holds an element's text content.
 */
open class VNode(
    val type: Any?,
    val props: Map<String, Any?>?,
    val children: UTSArray<VNode>,
    val text: String?,
    val component: ComponentInternalInstance? = null
)

object Fragment

/** Instance whose render function runs now: child components are kept on it. */
private var renderingInstance: ComponentInternalInstance? = null

/** Instances created by the current render, whose onMounted runs when the whole render is done. */
private val pendingMounted = ArrayList<ComponentInternalInstance>()

private fun addChildren(children: Any?, out: UTSArray<VNode>) {
    when (children) {
        null -> {}
        is VNode -> out.add(children)
        is List<*> -> children.forEach { addChildren(it, out) }
        else -> out.add(VNode("#text", null, _uA(), _tD(children)))
    }
}

fun _cE(type: Any?, props: Map<String, Any?>? = null, children: Any? = null, patchFlag: Number = 0, dynamicProps: UTSArray<String>? = null): VNode {
    val list = _uA<VNode>()
    if (children is String) {
        return VNode(type, props, list, children)
    }
    addChildren(children, list)
    return VNode(type, props, list, null)
}

fun _cC(text: String, asBlock: Boolean = false): VNode {
    return VNode("#comment", null, _uA(), text)
}

/**
 * A component node: the instance at this position of the rendering instance is kept (same class)
 * or created, gets the props and slots, and is rendered into the node. Other types become elements.
 */
@Suppress("UNCHECKED_CAST")
fun _cV(type: Any?, props: Map<String, Any?>? = null, children: Any? = null, patchFlag: Number = 0, dynamicProps: UTSArray<String>? = null): VNode {
    if (type !is CreateVueComponent) {
        return _cE(type, props, children)
    }
    val parent = renderingInstance
    var ins: ComponentInternalInstance? = null
    if (parent != null) {
        val index = parent.childIndex++
        ins = parent.children.getOrNull(index)
        // Reuse goes by position and class only; a `key` prop is ignored, unlike Vue, which
        // matches keyed nodes by key.
        if (ins != null && ins.type === type) {
            if (props != null) {
                ins.props.putAll(props)
            }
        } else {
            ins = createInstance(type, props, null)
            if (index < parent.children.size) parent.children[index] = ins else parent.children.add(ins)
            pendingMounted.add(ins)
        }
    } else {
        ins = createInstance(type, props, null)
        pendingMounted.add(ins)
    }
    ins.slots = children as? Map<String, Any?> ?: _uM()
    return VNode(type, props, _uA(renderInstance(ins)), null, ins)
}

/** Runs the instance's render (setup's render function, else `$render()`); drops children it no longer renders. */
internal fun renderInstance(ins: ComponentInternalInstance): VNode {
    val prev = renderingInstance
    renderingInstance = ins
    ins.childIndex = 0
    val out = try {
        val render = ins.render
        if (render != null) render() else ins.proxy!!.`$render`()
    } finally {
        renderingInstance = prev
    }
    while (ins.children.size > ins.childIndex) {
        ins.children.removeAt(ins.children.size - 1)
    }
    if (out is VNode) {
        return out
    }
    val list = _uA<VNode>()
    addChildren(out, list)
    return VNode(Fragment, null, list, null)
}

/** Renders an instance as a whole render pass, then runs onMounted of the components it created. */
internal fun renderRoot(ins: ComponentInternalInstance): VNode {
    val node = renderInstance(ins)
    val mounted = ArrayList(pendingMounted)
    pendingMounted.clear()
    // Parents come before the children they created here, unlike Vue, which runs a child's
    // onMounted before its parent's.
    mounted.forEach { it.callHook("onMounted") }
    return node
}

internal fun clearPendingMounted() {
    pendingMounted.clear()
}

/** Display string: null -> "", whole numbers without ".0". */
fun _tD(value: Any?): String {
    return when (value) {
        null -> ""
        is String -> value
        is Double, is Float -> {
            val d = (value as Number).toDouble()
            if (d % 1.0 == 0.0 && !d.isInfinite()) d.toLong().toString() else d.toString()
        }
        else -> value.toString()
    }
}

object RenderHelpers {
    fun <T> renderList(source: UTSArray<T>, renderItem: (item: T, index: Number, __index: Number?, cached: Any?) -> Any?): UTSArray<Any?> {
        val out = _uA<Any?>()
        var i = 0
        for (item in source) {
            out.add(renderItem(item, i, i, null))
            i++
        }
        return out
    }
}

fun withSlotCtx(fn: () -> Any?): () -> Any? {
    return fn
}

/** The named slot's nodes in a Fragment (empty when the slot is not given). */
fun renderSlot(slots: Map<String, Any?>, name: String, props: Map<String, Any?>? = null): VNode {
    val list = _uA<VNode>()
    val slot = slots[name]
    if (slot != null) {
        addChildren(callHandler(slot, props ?: _uM<String, Any?>()), list)
    }
    return VNode(Fragment, null, list, null)
}

/** Built-in components ("checkbox", "slider", ...) stay their tag: `_cV` makes a plain element of it. */
fun resolveComponent(name: String): Any {
    return name
}

fun resolveEasyComponent(name: String, component: CreateVueComponent): CreateVueComponent {
    return component
}

package example

import io.dcloud.uniapp.extapi.getCurrentPages
import io.dcloud.uniapp.framework.UniSliderChangeEvent
import io.dcloud.uniapp.framework.UniSliderChangeEventDetail
import io.dcloud.uniapp.framework.renderPage
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniInputEventDetail
import io.dcloud.uniapp.vue.VNode

/**
 * Reads the current page as text and acts on it as a user would: the host's part of the start,
 * shared by the runner and the tests.
 */
object Screen {
    /**
     * Always renders the top page of the stack.
     */
    private fun tree(): VNode = renderPage(getCurrentPages().last())

    private fun handler(node: VNode, name: String): Any? = node.props?.get(name)

    /** Every node in order, with the nearest node (itself or above) that takes a tap. */
    private fun walk(node: VNode, tap: VNode?, out: MutableList<Pair<VNode, VNode?>>) {
        // A node with onClick becomes the tap target for itself and every node below it that has
        // none of its own.
        val t = if (handler(node, "onClick") != null) node else tap
        out += node to t
        node.children.forEach { walk(it, t, out) }
    }

    private fun nodes(): List<Pair<VNode, VNode?>> = mutableListOf<Pair<VNode, VNode?>>().also { walk(tree(), null, it) }

    /** One line per text, input and image; "*" marks what takes a tap. */
    fun dump(): String = nodes().mapNotNull { (n, tap) ->
        val line = when {
            n.type == "input" -> "[input \"${n.props?.get("modelValue") ?: ""}\" placeholder=${n.props?.get("placeholder")}]"
            n.type == "image" -> "[image ${n.props?.get("src")}]"
            n.type == "slider" -> "[slider ${n.props?.get("value")}]"
            n.type == "checkbox" -> "[checkbox ${if (n.props?.get("checked") == true) "on" else "off"}]"
            // Comment nodes are placeholders and are never listed, even when they carry text.
            n.type != "#comment" && !n.text.isNullOrEmpty() -> n.text
            else -> null
        }
        line?.let { (if (tap != null) "* " else "  ") + it }
    }.joinToString("\n")

    fun texts(): List<String> = nodes().mapNotNull { (n, _) -> n.text.takeIf { n.type != "#comment" && !it.isNullOrEmpty() } }

    /** Taps the nearest tappable node around the first text containing text. */
    fun tap(text: String) {
        // Matches a substring and takes the first hit in tree order. A text that appears earlier
        // in a longer label wins.
        val hit = nodes().firstOrNull { (n, _) -> n.type != "#comment" && n.text?.contains(text) == true }
            ?: error("no text \"$text\" on the screen")
        call(handler(hit.second ?: error("\"$text\" takes no tap"), "onClick"), null)
    }

    fun type(placeholder: String, value: String) {
        // first throws when no input has exactly this placeholder.
        val input = nodes().first { (n, _) -> n.type == "input" && n.props?.get("placeholder") == placeholder }.first
        call(handler(input, "onInput"), UniInputEvent(UniInputEventDetail(value)))
    }

    /** Moves the slider: changing, then change. */
    fun slide(value: Number) {
        // Only the first slider on the page is moved. Both handlers get the same event object.
        val slider = nodes().first { (n, _) -> n.type == "slider" }.first
        val event = UniSliderChangeEvent(UniSliderChangeEventDetail(value))
        call(handler(slider, "onChanging"), event)
        call(handler(slider, "onChange"), event)
    }

    @Suppress("UNCHECKED_CAST")
    private fun call(fn: Any?, arg: Any?) {
        // A no-argument handler is called without the event. A one-argument handler gets arg,
        // which is null for taps.
        when (fn) {
            is Function0<*> -> fn()
            is Function1<*, *> -> (fn as (Any?) -> Any?)(arg)
            else -> error("not a handler: $fn")
        }
    }
}

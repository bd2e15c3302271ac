// Stand-in for uni-app x's Vue runtime (io.dcloud.uniapp.vue): style and prop maps, kept as given.
package io.dcloud.uniapp.vue

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uM

/** Merges style maps (class -> selector -> declarations); the parents' first, the component's over them. */
fun _nCS(styles: UTSArray<Map<String, Map<String, Map<String, Any>>>>, parentStyles: UTSArray<Map<String, Map<String, Map<String, Any>>>>? = null): Map<String, Map<String, Map<String, Any>>> {
    val out = _uM<String, Map<String, Map<String, Any>>>()
    for (list in listOfNotNull(parentStyles, styles)) {
        for (style in list) {
            for ((name, rules) in style) {
                var merged = out.get(name)
                if (merged == null) {
                    merged = _uM()
                    out.put(name, merged)
                }
                merged.putAll(rules)
            }
        }
    }
    return out
}

/** A class's declarations under the "" (no parent) selector. */
fun _pS(style: Map<String, Any>): Map<String, Map<String, Any>> {
    return _uM("" to style)
}

fun _nP(props: Map<String, Map<String, Any?>>): Map<String, Map<String, Any?>> {
    return props
}

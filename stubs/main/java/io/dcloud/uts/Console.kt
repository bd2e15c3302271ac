// Stand-in for the uni-app x runtime (io.dcloud.uts): console.log to System.out.
package io.dcloud.uts

object console {
    fun log(vararg args: Any?) {
        println(args.joinToString(" ") { if (it is Number) numberToString(it) else it.toString() })
    }
}

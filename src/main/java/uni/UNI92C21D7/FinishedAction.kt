/*
 * Wraps a no-argument callback as a function object that just invokes it.
 */
package uni.UNI92C21D7

class FinishedAction(private val finished: () -> Unit) : () -> Unit {
    override fun invoke() {
        finished();
    }
}

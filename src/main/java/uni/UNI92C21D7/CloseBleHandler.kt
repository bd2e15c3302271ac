/*
 * Closes the Bluetooth link through CloseBleConnectionFn and discards its boolean result.
 */
package uni.UNI92C21D7

object CloseBleHandler : () -> Unit {
    override fun invoke() {
        CloseBleConnectionFn()
    }
}

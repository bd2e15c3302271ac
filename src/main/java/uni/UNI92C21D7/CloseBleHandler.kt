package uni.UNI92C21D7

object CloseBleHandler : () -> kotlin.Unit {
    override fun invoke() {
        // Delegates to closeBLEConnection and discards its result.
        CloseBleConnectionFn()
    }
}

package uni.UNI92C21D7

object CloseBleConnectionFn : () -> Boolean {
    override fun invoke(): Boolean {
        // Clearing the stored device id is the whole disconnect. This always reports success.
        params1.deviceId = ""
        return true
    }
}

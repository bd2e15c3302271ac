/*
 * Singleton no-argument callback; invoking it runs an empty body and returns Unit.
 */
package uni.UNI92C21D7

object DeviceStatusCheckAction: () -> Unit {
    override fun invoke() {
        
    }
}

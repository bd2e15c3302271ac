/*
 * When Wi-Fi fails to start, shows the error message and resolves with an empty string.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.UniError

class WifiErrorHandler(
    private val resolve: (value: Any?) -> Unit
) : (UniError) -> Unit {
    override fun invoke(err: UniError) {
        toast(err.errMsg);
        resolve("");
    }
}

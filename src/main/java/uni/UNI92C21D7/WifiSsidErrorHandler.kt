/*
 * When the SSID lookup fails, toasts the error and resolves with an empty string.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.UniError

class WifiSsidErrorHandler(private val resolve: (value: Any?) -> Unit) : (UniError) -> Unit {
    override fun invoke(err: UniError) {
        toast(err.errMsg);
        resolve("");
    }
}

package uni.UNI92C21D7

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise

object ConnectDeviceFn : (deviceId: String) -> UTSPromise<Boolean> {
    override fun invoke(deviceId: String): UTSPromise<Boolean> {
        return wrapUTSPromise(suspend w@{
            // Only records the id. The returned promise always resolves true.
            params1.deviceId = deviceId
            return@w UTSPromise { resolve, reject ->
                resolve(true)
            }
        })
    }
}

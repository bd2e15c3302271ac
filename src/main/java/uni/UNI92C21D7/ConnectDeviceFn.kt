/*
 * Opens a BLE connection to a device id and turns its callbacks into a promise. The id is written
 * to connection.deviceId before the attempt and is not cleared here if the connect fails.
 */
package uni.UNI92C21D7

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.uckLeBluetooth.CreateUBLEConnectionOptions

object ConnectDeviceFn : (String) -> UTSPromise<Boolean> {
    override fun invoke(deviceId: String): UTSPromise<Boolean> {
        return wrapUTSPromise(suspend w@{
            // Resolves true once the device's notifications run, false when the link or the
            // service lookup fails.
            connection.deviceId = deviceId
            return@w UTSPromise { resolve, reject ->
                le.createBluetoothConnection(CreateUBLEConnectionOptions(
                    deviceId = deviceId,
                    onConnectFail = fun(_, _) {
                        resolve(false)
                    },
                    onConnectSuccess = fun(_, _) {
                        // The resolve function is handed to DeviceServicesAction, so after a
                        // successful link the result depends on that action.
                        DeviceServicesAction(deviceId, resolve)()
                    },
                    onDisConnected = DisconnectedHandler(deviceId)
                ))
            }
        })
    }
}

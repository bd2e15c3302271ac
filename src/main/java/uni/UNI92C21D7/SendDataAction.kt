package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.fromCharCode
import io.dcloud.uts.numberEquals
import uts.sdk.modules.uckLeBluetooth.WriteBluetoothOptions

object SendDataAction : (UTSArray<Number>) -> UTSPromise<Boolean> {

	  override fun invoke(data: UTSArray<Number>): UTSPromise<Boolean> {
	    console.log(data)
	    // Each byte goes out as one char; the promise resolves true once the last packet is
	    // written, false when a write fails.
	    return UTSPromise<Boolean>(fun(resolve, _) {
	      le.writeBluetooth(WriteBluetoothOptions(
	        deviceId = connection.deviceId,
	        uuidService = connection.services,
	        uuidWrite = connection.writeId,
	        data = data.map(fun(b: Number): String { return String.fromCharCode(b) }).join(""),
	        onWriteSuccess = fun(current, total, _, _) {
	          if (numberEquals(current, total)) resolve(true)
	        },
	        onWriteFailure = fun(_) { resolve(false) }
	      ))
	    })
	  }
  
}

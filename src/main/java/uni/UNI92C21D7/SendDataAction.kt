package uni.UNI92C21D7

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console

object SendDataAction : (data: UTSArray<Number>) -> UTSPromise<Boolean> {

	  override fun invoke(data: UTSArray<Number>): UTSPromise<Boolean> {
	    console.log(data)
	    params1.deviceId
	    params1.services
	    params1.writeId
	    // The returned promise always resolves true; data is only logged.
	    return UTSPromise<Boolean>(
	      ResolveTrue
	    )
	  }
  
}

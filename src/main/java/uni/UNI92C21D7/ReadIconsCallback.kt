/*
 * Parses the file data as a JSON object and stores it in icons as a map, while a null parse leaves
 * icons unchanged.
 */
package uni.UNI92C21D7

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject

import uts.sdk.modules.DCloudUniFileSystemManager.ReadFileSuccessResult

object ReadIconsCallback : (ReadFileSuccessResult) -> Unit {

	  override fun invoke(res: ReadFileSuccessResult) {
	    val obj: UTSJSONObject? = JSON.parseObject(res.data as String)
	    if (obj == null) {
	      return
	    }
	    icons.value = obj.toMap()
	  }
  
}

/*
 * Starts a Bluetooth scan only when system settings report Bluetooth enabled, and otherwise shows
 * a notice with one button. Each device found goes to ScanResultHandler, and the scan's start and
 * finish are logged.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.extapi.getSystemSetting
import io.dcloud.uniapp.extapi.showModal

import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.uckLeBluetooth.ScanLeBluetoothOptions

object ScanDeviceAction : () -> Unit {

	  override fun invoke() {
	    val res = getSystemSetting()
	    // Comparing with true also treats a null setting as disabled.
	    if (res.bluetoothEnabled != true) {
	      showModal(ShowModalOptions(title = "系统提示", content = "请打开蓝牙或授权蓝牙给应用", showCancel = false, confirmText = "我已知晓"))
	      return
	    }
	    le.scanBluetooth(ScanLeBluetoothOptions(onScanStarted = ScanStartLogger, onScanning = ScanResultHandler, onScanFinished = ScanEndLogger))
	  }
  
}

/*
 * Modal result handler that acts only when confirm is true, then converts a fixed six-item hex
 * string list with convertData and passes the result to sendData.
 */
package uni.UNI92C21D7

import io.dcloud.uts._uA
import uts.sdk.modules.DCloudUniModal.UniShowModalResult

object ModalConfirmAction: (UniShowModalResult) -> Unit {
    override fun invoke(res: UniShowModalResult) {
        if (res.confirm == true) {
            sendData(convertData(_uA(
                "cd", "1d", "00", "02", "43", "4c"
            )))
        }
    }
}

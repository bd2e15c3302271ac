/*
 * Connects to a chosen BleItem behind a masked loading overlay and resolves true or false. It
 * first awaits ConnectDeviceFn, which opens the link. On success it records the device id and
 * sends a twelve-entry time frame. It then stores the item's sn into params and clears deviceInfo
 * before the overlay closes.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uts.Date
import io.dcloud.uts.Math
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.div
import io.dcloud.uts.substring
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions

object ConnectBleFn : (BleItem) -> UTSPromise<Boolean> {
    override fun invoke(l: BleItem): UTSPromise<Boolean> {
        return wrapUTSPromise(suspend w@{
            showLoading(ShowLoadingOptions(title = "正在连接...", mask = true))
            // A null deviceId is passed on as an empty string.
            val b = await(ConnectDeviceFn(
                l.deviceId ?: ""
            ))
            // On failure the user sees a modal and the promise resolves false.
            if (!b) {
                hideLoading()
                showModal(ShowModalOptions(content = "连接失败", showCancel = false))
                return@w false
            }
            // The cast is reached only after a successful connect, so deviceId.value is never set
            // for a failed attempt.
            deviceId.value = l.deviceId as String
            // Date.now() is in milliseconds, so dividing by 1000 and flooring gives whole seconds
            // before the hex conversion.
            val current = Date.now() / 1000;
            // 秒级时间戳的十六进制字符串，按字节拆分发送
            val time = Math.floor(current).toString(16);
            // The frame is four fixed entries, then the time split into four two-character pieces,
            // then four "00" entries. The pieces assume an eight-digit hex string, and a shorter
            // string yields short or empty pieces. The send is awaited before sn is stored.
            await(sendData(
                convertData(_uA(
                    "cd",
                    "0a",
                    "00",
                    "08",
                    time.substring(0, 2),
                    time.substring(2, 4),
                    time.substring(4, 6),
                    time.substring(6, 8),
                    "00",
                    "00",
                    "00",
                    "00"
                ))
            ))
            params.sn = l.sn ?: ""
            deviceInfo.value = false
            hideLoading()
            return@w true
        })
    }
}

/*
 * Sets up the main menu page with three parts: a fixed list of nine menu modules, a route handler
 * that opens pages or talks to the device, and a card panel that can be copied. The route handler,
 * the onLoad handler and the template all share the same cardInfo object, so values that route
 * resets can be filled in again by that handler. The setup returns only the bindings that the
 * template reads.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setClipboardData
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal val GenPagesMainMainSetup: (__props: GenPagesMainMain) -> Any = fun(__props: GenPagesMainMain): Any {
    val __ins = getCurrentInstance()!!
    val __ctx = __ins.proxy as GenPagesMainMain

    val _cache = __ins.renderCache

    // 合并所有菜单数据
    val modules = ref(_uA(
        deviceWifiModule,
        batchWifiModule,
        snSetupModule,
        dualSnSetupModule,
        slavePairingModule,
        bluetoothCommandModule,
        adSamplingModule,
        card4gInfoModule,
        dataClearModule
    ))
    val cardShow = ref(false)
    val cardInfo = reactive(CardInfo("--", "--", "--", "--"))
    // The copied text holds only the SN, card number and password fields; IVSN is left out.
    val copyCardInfo = fun() {
        val text = "主控SN:" + cardInfo.CCID + "\n卡号:" + cardInfo.CGSN + "\n密码:" + cardInfo.CSQ
        setClipboardData(SetClipboardDataOptions(data = text, success = fun(_res) {
            showToast(ShowToastOptions(title = "复制成功", icon = "none", duration = 500))
        }))
    }
    val setupSn = ref("")
    // The checks run in order. Batch Wi-Fi opens with no device check. Every other entry needs
    // params.link to be true or params.sn to equal "网关". Only then are the sn_setup, clearData and
    // cardInfo cases told apart.
    val route = fun(l: UTSJSONObject): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            // A missing or non-string url makes this cast throw, so each menu item must carry a
            // string url.
            val url = l["url"] as String
            if (url === "/pages/main/batch_wifi") {
                navigateTo(NavigateToOptions(url = url))
                return@w
            }
            if (!params.link && params.sn !== "网关") {
                toast("请连接设备")
                return@w
            }
            if (url === "/pages/main/sn_setup") {
                navigateTo(NavigateToOptions(url = url + "?sn=" + setupSn.value))
            } else {
                if (url === "clearData") {
                    // Returns right after opening the dialog; any clearing happens in
                    // ModalConfirmAction.
                    showModal(ShowModalOptions(content = "是否确认清除设备数据?", showCancel = true, success = ModalConfirmAction))
                    return@w
                }
                if (l["url"] !== "cardInfo")
                    navigateTo(NavigateToOptions(url = url))
                else {
                    // The fields are reset to placeholders before querying, so the card never
                    // shows values from an earlier query.
                    cardInfo.CCID = "--"
                    cardInfo.CGSN = "--"
                    cardInfo.CSQ = "--"
                    cardInfo.IVSN = "--"
                    // Each command is awaited before the next is sent, and the card opens only
                    // after the fourth send finishes.
                    var data = _uA("1a")
                    await(sendData(convertData(data)))
                    data = _uA("1b")
                    await(sendData(convertData(data)))
                    data = _uA("1c")
                    await(sendData(convertData(data)))
                    data = _uA("1d")
                    await(sendData(convertData(data)))
                    cardShow.value = true
                }
            }
        })
    }

    // 广告数据
    val adLine = AdLineCallback

    /**
     * 倒计时
     */
    val counter = ref(0)
    val readyCounter = ref(0)
    val loadingCounter = ref(0)
    val stage = ref(0)

    val replyBytes = ref(UTSArray<String>())
    // 页面加载
    onLoad(BleLoadHandler(counter, DeviceStatusCheckAction, replyBytes, stage, adLine, cardInfo))

    /**
     * 页面显示
     */
    onShow(NoopHandler)

    /**
     * 页面卸载
     */
    onUnload(NoopHandler)

    return _uO(
        "menuData" to modules,
        "cardShow" to cardShow,
        "route" to route,
        "copyCardInfo" to copyCardInfo,
        "cardInfo" to cardInfo
    )
}

/*
 * Builds the main page's element tree each time it is invoked: a header, a scrolling device panel,
 * a list of module cards and two centered popups. Device fields are read from the outside params
 * ref, and each one shows "--" when it is empty or when the link flag is false. The deviceId,
 * timingStatus and duration values decide which of two alternative nodes appears. The modules ref
 * and the route callback given to the constructor feed the card list. cardShow, copyCardInfo and
 * cardInfo drive the card popup, whose update handler writes back into cardShow.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._tD
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals

/**
 * The constructor holds only the values this render gets from its setup scope. Other values are
 * read directly from outside the class, including params, deviceId, timingStatus, duration and
 * deviceInfo.
 */
class GenPagesMainMainSetupContent(private val modules:  Ref<UTSArray<UTSJSONObject>>, private val cardShow:  Ref<Boolean>, private val route: (item: UTSJSONObject) -> UTSPromise<Unit>
    , private val copyCardInfo: () -> Unit, private val cardInfo: CardInfo): Function0<Any?> {
    /**
     * Returns a new root app-container node on each call. It reads refs through unref, so the tree
     * reflects their values at the moment of the call.
     */
    override fun invoke(): Any? {
        // Components are resolved before rendering; checkbox and slider are handed to the device popup slot
        val statusBar = resolveEasyComponent("status-bar", GenComponentsStatusBarStatusBarClass)
        // This is looked up by tag name only, whereas status-bar and l-popup are given their
        // component classes directly.
        val checkbox = resolveComponent("checkbox")
        val slider = resolveComponent("slider")
        // One popup component backs both popups below, and each popup is bound to its own model
        // value and update handler.
        val popup = resolveEasyComponent("l-popup", GenUniModulesLimePopupComponentsLPopupLPopupClass)
        // The top-level children come in this order: background image, status bar, welcome text,
        // scroll area, then the two popups.
        return _cE("view", _uM("class" to "app-container"), _uA(
            _cE("image", _uM("class" to "top-image", "src" to "https://assets.example/ui/shouye_bg@2x.png", "mode" to "widthFix")),
            _cV(statusBar),
            _cE("view", _uM("class" to "lz-welcome"), _uA(
                _cE("text", _uM("class" to "webcome-title"), "欢迎使用！"),
                _cE("text", _uM("class" to "welcome-desc"), "我是您的蓝牙小测试工具。")
            )),
            _cE("scroll-view", _uM("class" to "lz-scroll", "scroll-y" to "true"), _uA(
                _cE("view", _uM("class" to "scroll-wrap"), _uA(
                    _cE("view", _uM("class" to "lz-device"), _uA(
                        _cE("view", _uM("class" to "device-top"), _uA(
                            _cE("view", _uM("class" to "device-scene"), _uA(
                                _cE("text", _uM("class" to "name"), "SN:"),
                                _cE("text", _uM("class" to "sn"), _tD(if (unref(params).sn == "") "--" else unref(params).sn), 1),
                                if (unref(deviceId) != "") {
                                    // The disconnect link appears only while deviceId is
                                    // non-empty. The trailing 8 with the onClick list marks that
                                    // prop as dynamic for patching.
                                    _cE("text", _uM("key" to 0, "onClick" to unref(CloseBleHandler), "class" to "close"), "断开连接", 8, _uA(
                                        "onClick"
                                    ))
                                } else {
                                    // A v-if comment placeholder takes the place of the hidden
                                    // link, so the sibling positions stay stable.
                                    _cC("v-if", true)
                                }
                            )),
                            if (unref(params).sn != "") {
                                // The battery row is shown only once an SN is present. For a dl of
                                // 80 it renders 电量:80%.
                                _cE("view", _uM("key" to 0, "class" to "device-dl"), _uA(
                                    _cE("text", _uM("class" to "text"), "电量:" + _tD(unref(params).dl) + "%", 1)
                                ))
                            } else {
                                // This placeholder does the same job for the hidden battery row.
                                _cC("v-if", true)
                            },
                            _cE("view", _uM("onClick" to DeviceInfoReadyAction, "class" to "device-switch"), _uA(
                                _cE("image", _uM("class" to "icon", "src" to "/static/img/qiehuan_icon@2x.png", "mode" to "")),
                                _cE("text", _uM("class" to "text"), "切换设备")
                            ), 8, _uA(
                                "onClick"
                            ))
                        )),
                        _cE("view", _uM("class" to "device-status"), _uA(
                            _cE("text", _uM("class" to "name"), "状态"),
                            if (isTrue(unref(params).link)) {
                                // Keys 0 and 1 tell the two branches apart. stateText is shown
                                // only while params.link is truthy, and a dash is shown otherwise.
                                _cE("text", _uM("key" to 0, "class" to "desc"), _tD(unref(params).stateText), 1)
                            } else {
                                _cE("text", _uM("key" to 1, "class" to "desc"), "--")
                            }
                        )),
                        _cE("view", _uM("class" to "lz-view"), _uA(
                            _cE("view", _uM("class" to "view-cell"), _uA(
                                _cE("image", _uM("class" to "icon", "src" to "/static/img/rh.png", "mode" to "")),
                                _cE("view", _uM("class" to "view-data"), _uA(
                                    if (isTrue(unref(params).link)) {
                                        // The rh value falls back to "--" whenever the link flag
                                        // is not truthy.
                                        _cE("text", _uM("key" to 0, "class" to "data"), _tD(unref(params).rh), 1)
                                    } else {
                                        _cE("text", _uM("key" to 1, "class" to "data"), "--")
                                    },
                                    _cE("text", _uM("class" to "text"), "心率")
                                ))
                            )),
                            _cE("view", _uM("class" to "view-cell"), _uA(
                                _cE("image", _uM("class" to "icon", "src" to "/static/img/hx.png", "mode" to "")),
                                _cE("view", _uM("class" to "view-data"), _uA(
                                    if (isTrue(unref(params).link)) {
                                        // The hx value uses the same link check as rh.
                                        _cE("text", _uM("key" to 0, "class" to "data"), _tD(unref(params).hx), 1)
                                    } else {
                                        _cE("text", _uM("key" to 1, "class" to "data"), "--")
                                    },
                                    _cE("text", _uM("class" to "text"), "呼吸率")
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "lz-item item"), _uA(
                            _cE("text", _uM("class" to "name")),
                            _cE("text", _uM("class" to "data"), _tD(if (unref(params).yazu == "") "--" else unref(params).yazu), 1)
                        )),
                        _cE("view", _uM("class" to "lz-item"), _uA(
                            _cE("text", _uM("class" to "name"), "软件版本："),
                            _cE("text", _uM("class" to "data"), _tD(if (unref(params).version == "") "--" else unref(params).version), 1)
                        )),
                        if (numberEquals(unref(timingStatus), 0)) {
                            // A timingStatus of exactly 0 shows the 计时 button, which is wired to
                            // TimingClick. Any other value switches to the duration button.
                            _cE("view", _uM("key" to 0, "class" to "lz-js", "onClick" to TimingClick), _uA(
                                _cE("text", _uM("class" to "text"), "计时")
                            ), 8, _uA(
                                "onClick"
                            ))
                        } else {
                            // A duration of 0 shows 开始 with class text, while a duration of 12
                            // shows 12 with classes text and num. Flag 3 marks both the text and
                            // the class as dynamic, and clicks go to DurationClick.
                            _cE("view", _uM("key" to 1, "class" to "lz-js", "onClick" to DurationClick), _uA(
                                _cE("text", _uM("class" to _nC(_uA("text", _uM("num" to (unref(duration) > 0))))), _tD(if (numberEquals(unref(duration), 0)) "开始" else unref(duration)), 3)
                            ), 8, _uA(
                                "onClick"
                            ))
                        }
                    )),
                    _cE("view", _uM("class" to "lz-title"), _uA(
                        _cE("view", _uM("class" to "style-line")),
                        _cE("text", _uM("class" to "text"), "功能模块区"),
                        _cE("view", _uM("class" to "style-line"))
                    )),
                    _cE("view", _uM("class" to "lz-card"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(unref(modules), MonitButtonRenderer(route)), 128)
                    ))
                ))
            )),
            // Device info popup
            _cV(popup, _uM("modelValue" to unref(deviceInfo), "onUpdate:modelValue" to DeviceInfoSetter, "position" to "center"), _uM("default" to withSlotCtx(FilterPopupRenderer(checkbox, slider)), "_" to 1), 8, _uA(
                "modelValue"
            )),
            // Card info popup
            _cV(popup, _uM("modelValue" to unref(cardShow), "onUpdate:modelValue" to (fun(`$event`: Boolean){cardShow.value = `$event`}), "position" to "center"), _uM("default" to withSlotCtx(CardInfoPopupRenderer(copyCardInfo, cardInfo, cardShow)), "_" to 1), 8, _uA(
                "modelValue"
            ))
        ))
    }
}

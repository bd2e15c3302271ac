/*
 * Builds the scan-filter popup, which has three parts: a header with an SN checkbox row and a
 * signal-strength slider, a scrolling list of BLE devices, and a close icon. The state is read
 * through unref at render time from top-level values (snStatus, RSSI, device, deviceId,
 * deviceInfo). The handlers are read the same way (ToggleSnStatusAction, FilterHandler,
 * ChangingHandler, ConnectBleFn). Only the checkbox and slider components are injected through the
 * constructor. Tapping the checkbox row runs ToggleSnStatusAction, and the slider calls
 * ChangingHandler while dragging and FilterHandler on change. Tapping a row passes that device to
 * ConnectBleFn, and the close icon writes false into deviceInfo.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._tD
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo

// Popup with the scan filters (SN, signal strength) and the list of found BLE devices.
internal class FilterPopupRenderer(
    private val checkbox: Any?,
    private val slider: Any?
) : Function0<UTSArray<Any?>> {
    /**
     * checkbox and slider reach _cV as component values, which is why they are typed Any?. The
     * checkbox's checked state mirrors snStatus, and its inline transform is normalized through
     * _nS to shrink it to 0.7. The click handler sits on the whole where-check view, so tapping
     * the label text also runs ToggleSnStatusAction.
     */
    override fun invoke(): UTSArray<Any?> {
        // The slider spans 40 to 100, and its label prints RSSI with a leading minus sign. For
        // example, a slider value of 70 reads " 信号强度：-70dBm ". The displayed number is the
        // negative of RSSI, while the value passed to the slider stays positive within that range.
        return _uA(
            _cE(
                "view",
                _uM(
                    "class" to "lz-popup"
                ),
                _uA(
                    _cE(
                        "view",
                        _uM(
                            "class" to "lz-where"
                        ),
                        _uA(
                            _cE(
                                "text",
                                _uM(
                                    "class" to "where-title"
                                ),
                                "条件筛选"
                            ),
                            _cE(
                                "view",
                                _uM(
                                    "class" to "where-check",
                                    "onClick" to unref(ToggleSnStatusAction)
                                ),
                                _uA(
                                    _cV(
                                        checkbox,
                                        _uM(
                                            "style" to _nS(
                                                _uM(
                                                    "transform" to "scale(0.7)"
                                                )
                                            ),
                                            "checked" to unref(snStatus)
                                        ),
                                        null,
                                        8,
                                        _uA(
                                            "style",
                                            "checked"
                                        )
                                    ),
                                    _cE(
                                        "text",
                                        _uM(
                                            "class" to "text"
                                        ),
                                        "是否有SN"
                                    )
                                ),
                                8,
                                _uA(
                                    "onClick"
                                )
                            ),
                            _cE(
                                "view",
                                _uM(
                                    "class" to "where-rssi"
                                ),
                                _uA(
                                    _cE(
                                        "text",
                                        _uM(
                                            "class" to "name"
                                        ),
                                        " 信号强度：-" + _tD(unref(RSSI)) + "dBm ",
                                        1
                                    ),
                                    _cV(
                                        slider,
                                        _uM(
                                            "value" to unref(RSSI),
                                            "onChange" to unref(FilterHandler),
                                            "onChanging" to unref(ChangingHandler),
                                            "min" to 40,
                                            "max" to 100,
                                            "activeColor" to "#FFCC33",
                                            "backgroundColor" to "#ffffff",
                                            "foreColor" to "#55ffff",
                                            "block-size" to 16
                                        ),
                                        null,
                                        8,
                                        _uA(
                                            "value",
                                            "onChange",
                                            "onChanging"
                                        )
                                    )
                                )
                            )
                        )
                    ),
                    _cE(
                        "scroll-view",
                        _uM(
                            "class" to "popup-wrap",
                            "scroll-y" to "true",
                            "show-crollbar" to true,
                            "scroll-with-animation" to "true"
                        ),
                        _uA(
                            _cE(
                                Fragment,
                                null,
                                RenderHelpers.renderList(
                                    unref(device),
                                    fun(
                                        item: BleItem,
                                        index: Number,
                                        __index: Number?,
                                        _cached: Any?
                                    ): Any {
                                        // RenderHelpers.renderList calls this lambda once for each
                                        // entry of device, passing the entry's index. The index
                                        // becomes the key, so keys follow list position and not
                                        // device identity. A device that moves in the list is
                                        // therefore matched by position. The surrounding fragment
                                        // passes 128, the Vue keyed-fragment flag.
                                        return _cE(
                                            "view",
                                            _uM(
                                                "onClick" to fun(){
                                                    // Each row's lambda captures its own item. A tap
                                                    // passes that BleItem to whatever ConnectBleFn holds
                                                    // at the moment of the tap, because unref is called
                                                    // inside the handler and not at render time.
                                                    unref(ConnectBleFn)(item)
                                                },
                                                "key" to index,
                                                "class" to "lz-list"
                                            ),
                                            _uA(
                                                _cE(
                                                    "text",
                                                    _uM(
                                                        "class" to "list-name"
                                                    ),
                                                    _tD(if (item.deviceId == unref(deviceId)) {
                                                        // Only the entry whose deviceId matches the current
                                                        // deviceId gets the connected suffix.
                                                        item.name + "@已连接"
                                                    } else {
                                                        // Any other entry shows its bare name, and so does
                                                        // every entry when deviceId matches none of them.
                                                        item.name
                                                    }),
                                                    1
                                                ),
                                                _cE(
                                                    "text",
                                                    _uM(
                                                        "class" to _nC(
                                                            _uA(
                                                                "list-desc",
                                                                _uM(
                                                                    // weak signals (below -65 dBm) are highlighted
                                                                    "textColor" to if (item.RSSI != null) {
                                                                        // The !! cannot fail because the branch has already
                                                                        // checked for null. For example, an RSSI of -70
                                                                        // yields true, so _nC adds textColor, while -60
                                                                        // yields false and leaves only list-desc.
                                                                        item.RSSI!! < -65
                                                                    } else {
                                                                        // A missing RSSI counts as not weak, so the text
                                                                        // gets only the list-desc class. Patch flag 3 on
                                                                        // this node marks both its text and its class as
                                                                        // changing between renders.
                                                                        false
                                                                    }
                                                                )
                                                            )
                                                        )
                                                    ),
                                                    "信号强度:" + _tD(item.RSSI) + "dBm",
                                                    3
                                                ),
                                                _cE(
                                                    "text",
                                                    _uM(
                                                        "class" to "list-desc"
                                                    ),
                                                    _tD(item.deviceId),
                                                    1
                                                )
                                            ),
                                            8,
                                            _uA(
                                                "onClick"
                                            )
                                        )
                                    }
                                ),
                                128
                            )
                        )
                    ),
                    _cE(
                        "image",
                        _uM(
                            "onClick" to fun(){
                                // Writes false into deviceInfo, the same value that
                                // DeviceInfoSetter updates. The icon sits outside the scroll-view,
                                // so this tap never reaches a row's ConnectBleFn handler.
                                deviceInfo.value = false
                            },
                            "class" to "popup-close",
                            "src" to default
                        ),
                        null,
                        8,
                        _uA(
                            "onClick"
                        )
                    )
                )
            )
        )
    }
}

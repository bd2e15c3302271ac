/*
 * Builds the node tree for the 4G module information popup each time it is invoked: a title, five
 * label and value rows, and a close icon. Four values come from cardInfo (CSQ, CCID, CGSN, IVSN),
 * and the fifth comes from the sn field of params. The whole content block uses copyCardInfo as
 * its click handler. The close icon sits beside that block, not inside it, and only writes false
 * into cardShow. As a Function0 that returns an array of nodes, an instance can be passed wherever
 * a zero-argument child renderer is expected.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._tD
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

// Popup showing the 4G module details; tapping the content copies them.
internal class CardInfoPopupRenderer(
    private val copyCardInfo: () -> Unit,
    private val cardInfo: CardInfo,
    private val cardShow: Ref<Boolean>
) : Function0<UTSArray<Any?>> {
    /**
     * Builds and returns a new array on every call, so each value is read at render time and not
     * captured when the object is built. unref returns a plain CardInfo as it is and would unwrap
     * it if it were a ref, so each cardInfo field reflects its current contents on each render.
     */
    override fun invoke(): UTSArray<Any?> {
        // The root lz-popup view has two children: popup-content, which holds the title and rows
        // and takes copyCardInfo, and the popup-close image. Each value text node passes 1 as its
        // Vue patch flag, which marks its text as the only part that can change. The title and
        // label texts pass no flag and stay static.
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
                            "onClick" to copyCardInfo,
                            "class" to "popup-content"
                        ),
                        _uA(
                            _cE(
                                "text",
                                _uM(
                                    "class" to "popup-title"
                                ),
                                "4G模块信息"
                            ),
                            _cE(
                                "view",
                                _uM(
                                    "class" to "lz-cell"
                                ),
                                _uA(
                                    _cE(
                                        "text",
                                        _uM(
                                            "class" to "cell-name"
                                        ),
                                        "4G信号："
                                    ),
                                    _cE(
                                        "text",
                                        _uM(
                                            "class" to "cell-value"
                                        ),
                                        _tD(unref(cardInfo).CSQ),
                                        1
                                    )
                                )
                            ),
                            _cE(
                                "view",
                                _uM(
                                    "class" to "lz-cell"
                                ),
                                _uA(
                                    _cE(
                                        "text",
                                        _uM(
                                            "class" to "cell-name"
                                        ),
                                        "SIM卡号："
                                    ),
                                    _cE(
                                        "text",
                                        _uM(
                                            "class" to "cell-value"
                                        ),
                                        _tD(unref(cardInfo).CCID),
                                        1
                                    )
                                )
                            ),
                            _cE(
                                "view",
                                _uM(
                                    "class" to "lz-cell"
                                ),
                                _uA(
                                    _cE(
                                        "text",
                                        _uM(
                                            "class" to "cell-name"
                                        ),
                                        "序列号："
                                    ),
                                    _cE(
                                        "text",
                                        _uM(
                                            "class" to "cell-value"
                                        ),
                                        _tD(unref(cardInfo).CGSN),
                                        1
                                    )
                                )
                            ),
                            _cE(
                                "view",
                                _uM(
                                    "class" to "lz-cell"
                                ),
                                _uA(
                                    _cE(
                                        "text",
                                        _uM(
                                            "class" to "cell-name"
                                        ),
                                        "固件版本："
                                    ),
                                    _cE(
                                        "text",
                                        _uM(
                                            "class" to "cell-value"
                                        ),
                                        _tD(unref(cardInfo).IVSN),
                                        1
                                    )
                                )
                            ),
                            _cE(
                                "view",
                                _uM(
                                    "class" to "lz-cell"
                                ),
                                _uA(
                                    _cE(
                                        "text",
                                        _uM(
                                            "class" to "cell-name"
                                        ),
                                        "设备SN号："
                                    ),
                                    _cE(
                                        "text",
                                        _uM(
                                            "class" to "cell-value"
                                        ),
                                        _tD(if (unref(params).sn === "") {
                                            "--"
                                        } else {
                                            // An sn equal to the empty string is shown as "--", so
                                            // the row never renders blank. For example, an sn of
                                            // "" shows "--", while any other string is shown as it
                                            // is.
                                            unref(params).sn
                                        }),
                                        1
                                    )
                                )
                            )
                        )
                    ),
                    _cE(
                        "image",
                        _uM(
                            "onClick" to fun(){
                                // Writes false directly into cardShow. The image is a sibling of
                                // popup-content, not a child, so this tap does not also run
                                // copyCardInfo. The 8 with the "onClick" list marks that handler
                                // as a dynamic prop, because a new lambda is created on every
                                // render.
                                cardShow.value = false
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

/*
 * Runs a device Wi-Fi provisioning page: when shown, it reads the phone's current Wi-Fi SSID
 * through StartWifiPromise and fills in any password stored under that SSID. On submit it stores
 * the password, passes it to ConnectWifiFn and starts a 60-second timeout. The result comes back
 * through a global "returnData" event, which cancels that timeout and reports success or failure.
 * The shared refs SSID, password, rText and pst tie the lifecycle hooks, the submit handler and
 * the render function together.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.extapi.`$off`
import io.dcloud.uniapp.extapi.`$on`
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue._tD
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions

open class GenPagesMainDeviceWifi : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String) : super(__ins, __renderer)
    companion object {
        @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMainDeviceWifi) -> Any? = fun(__props): Any? {
            // Refs created here live for the page instance; the returned closure re-renders
            // whenever any of them changes.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesMainDeviceWifi;
            val _cache = __ins.renderCache;
            val SSID = ref("");
            val password = ref("");
            val rText = ref("");
            // Holds the id of the pending timeout, so the returnData handler can cancel it with
            // clearTimeout.
            val pst = ref<Number>(0);
            // An empty result leaves SSID and password untouched, so a previously read SSID stays
            // on screen.
            val getWifi = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    val res = await(StartWifiPromise());
                    if (res != "") {
                        SSID.value = res as String;
                        // the password last used for this SSID is kept in storage under the SSID
                        val pass = getStorageSync(SSID.value);
                        // An empty stored value means nothing was saved for this SSID, so whatever
                        // is already typed is kept.
                        if (pass != "") {
                            password.value = pass as String;
                        }
                    }
                });
            }
            // Order matters: the masked loading overlay blocks further taps, and the password is
            // saved before connecting, so it is remembered even if provisioning fails.
            val submit = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    showLoading(ShowLoadingOptions(title = "正在配网中...", mask = true));
                    setStorageSync(SSID.value, password.value);
                    ConnectWifiFn(password.value, "");
                    // If no returnData event arrives within 60000 ms (60 s), the overlay is
                    // dismissed and a failure modal is shown.
                    pst.value = setTimeout(fun(){
                        hideLoading();
                        showModal(ShowModalOptions(content = "配网超时失败", showCancel = false));
                    }
                    , 60000);
                });
            }
            // Runs on every show, not only the first, so the SSID is re-read whenever the page
            // becomes visible again.
            onShow(fun(){
                getWifi();
            }
            );
            onUnload(fun(){
                // With no callback given, removes the returnData listeners, so the handler
                // registered in onLoad does not fire after the page is gone.
                `$off`("returnData", null);
            }
            );
            // Clears the result text and subscribes to returnData once per page load.
            onLoad(fun(options: OnLoadOptions){
                rText.value = "";
                `$on`("returnData", fun(data: UTSJSONObject){
                    hideLoading();
                    // Cancelling here stops the timeout modal from appearing after a real result
                    // has already arrived.
                    clearTimeout(pst.value);
                    // Only the exact string "00" counts as success; any other status, or a missing
                    // one (null), shows the failure modal.
                    if ((data.get("status") == "00")) {
                        toast("配网成功");
                        rText.value = "配网成功";
                    } else {
                        showModal(ShowModalOptions(content = "配网失败", showCancel = false));
                    }
                }
                );
            }
            );
            // When SSID is empty, the card shows a prompt in place of the network name, and the
            // password input is replaced by a placeholder node.
            return fun(): Any? {
                return _cE("view", _uM("class" to "container"), _uA(
                    _cE("scroll-view", _uM("style" to _nS(_uM("flex" to "1"))), _uA(
                        _cE("view", _uM("style" to _nS(_uM("height" to "30rpx"))), null, 4),
                        _cE("view", _uM("class" to "lz-card"), _uA(
                            _cE("image", _uM("class" to "icon", "src" to "/static/img/wifi.png", "mode" to "")),
                            if (unref(SSID) != "") {
                                // Distinct keys on the two branches let the renderer tell the SSID
                                // text from the prompt text when SSID changes.
                                _cE("text", _uM("key" to 0, "class" to "name"), _tD(unref(SSID)), 1)
                            } else {
                                _cE("text", _uM("key" to 1, "class" to "name color1"), "请连接WIFI进行配网")
                            }
                            ,
                            if (unref(SSID) != "") {
                                // Two-way binding: the field shows password, and onInput writes
                                // each edit back to the ref.
                                _cE("input", _uM("key" to 2, "modelValue" to unref(password), "onInput" to fun(`$event`: UniInputEvent){
                                    trySetRefValue(password, `$event`.detail.value);
                                }
                                , "class" to "password", "type" to "text", "placeholder" to "请输入连接WIFI密码"), null, 40, _uA(
                                    "modelValue"
                                ))
                            } else {
                                // Comment node that fills the v-if slot when no SSID is known.
                                _cC("v-if", true)
                            }
                            ,
                            _cE("text", _uM("class" to "msg"), _tD(unref(rText)), 1)
                        )),
                        _cE("view", _uM("class" to "lz-btn", "onClick" to submit), _uA(
                            _cE("text", _uM("class" to "text"), "确认 ")
                        ))
                    ), 4)
                ));
            }
            ;
        }
        ;
        // Built once on first access by merging this page's rules with the app-wide GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            )) }
        ;
        // A getter, so each read builds a new map; styles keeps the merged result.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Entries keyed ".lz-card " or ".lz-btn " apply only when the element is inside
                // that class, e.g. text is styled only inside lz-btn.
                return _uM("lz-card" to _pS(_uM("width" to "690rpx", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto", "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "backgroundColor" to "#4e2774", "borderTopLeftRadius" to "15rpx", "borderTopRightRadius" to "15rpx", "borderBottomRightRadius" to "15rpx", "borderBottomLeftRadius" to "15rpx")), "icon" to _uM(".lz-card " to _uM("width" to "160rpx", "height" to "160rpx", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto")), "name" to _uM(".lz-card " to _uM("width" to "100%", "marginTop" to "40rpx", "textAlign" to "center", "fontSize" to "34rpx", "color" to "#ffffff")), "msg" to _uM(".lz-card " to _uM("width" to "100%", "paddingTop" to "10rpx", "paddingRight" to "20rpx", "paddingBottom" to "10rpx", "paddingLeft" to "20rpx", "textAlign" to "center", "fontSize" to "34rpx", "color" to "#ff6c40")), "password" to _uM(".lz-card " to _uM("width" to "400rpx", "height" to "70rpx", "marginTop" to "20rpx", "marginRight" to "auto", "marginBottom" to "20rpx", "marginLeft" to "auto", "textAlign" to "center", "fontSize" to "32rpx", "paddingTop" to "15rpx", "paddingRight" to "30rpx", "paddingBottom" to "15rpx", "paddingLeft" to "30rpx", "color" to "#ffffff", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "rgba(255,255,255,0.3)")), "lz-btn" to _pS(_uM("marginTop" to "50rpx", "marginRight" to "auto", "marginBottom" to "50rpx", "marginLeft" to "auto", "width" to "400rpx", "height" to "70rpx", "backgroundImage" to "linear-gradient(to right, #3560d6, #3679ff)", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "text" to _uM(".lz-btn " to _uM("fontSize" to "32rpx", "color" to "#ffffff", "letterSpacing" to "4rpx")));
            }
        // The page declares no props, emits, injections or child components; these are empty
        // defaults.
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props: Map<String, Map<String, Any?>> = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = _uA();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}

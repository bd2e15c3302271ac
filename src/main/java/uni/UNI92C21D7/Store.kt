package uni.UNI92C21D7

import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * State shared by the pages and their handlers.
 */
val params = reactive(Params(sn = "", dl = 0, rh = 0, hx = 0, state = 0, stateText = "", mac = "", version = "", yazu = ""))
val connection = reactive(ParamsItem("", "", "", "", UTSArray()))
val deviceId = ref("")
val device = ref(UTSArray<BleItem>())
// Slider value (40..100); devices weaker than -RSSI dBm are not listed.
val RSSI = ref<Number>(100)
// true lists the devices that carry an SN, false only the ones whose SN is FFFFFFFFFFFF.
val snStatus = ref(true)
val hideDevice = ref(UTSArray<String>())
// Whether the device popup is shown.
val deviceInfo = ref(false)
val timingStatus = ref<Number>(0)
val duration = ref<Number>(0)
val sts = ref<Number>(0)
val rh_arr = ref(UTSArray<Number>())
val hx_arr = ref(UTSArray<Number>())
val dh_arr = ref(UTSArray<Number>())
val rhData = ref(RhChartData())
val hxData = ref(HxChartData())
val dhData = ref(DhChartData())
val icons = ref(Map<String, Any?>())
/**
 * A plain object, not wrapped in reactive like params, so changes to it do not trigger view
 * updates.
 */
val wifiInfo = UTSJSONObject()
/**
 * throttle sets this and ignores every call while it is true, whatever function the call carries.
 */
var flag = false
var firstBackTime: Number = 0
// Close icon of the popups.
val default = "/static/img/close.png"

/**
 * One instance of each module for the whole app, shared by every page.
 */
val deviceWifiModule = DeviceWifiModule()
val batchWifiModule = BatchWifiModule()
val snSetupModule = SnSetupModule()
val dualSnSetupModule = DualSnSetupModule()
val slavePairingModule = SlavePairingModule()
val bluetoothCommandModule = BluetoothCommandModule()
val adSamplingModule = AdSamplingModule()
val card4gInfoModule = Card4gInfoModule()
val dataClearModule = DataClearModule()

/**
 * Top-level aliases; TimingClick looks startTiming up each time it runs.
 */
val sendData = SendDataAction
val convertData = ConvertDataFn
val toast = ToastAction
val toUTF8Hex = Utf8HexConverter
val startTiming = StartTimingTick

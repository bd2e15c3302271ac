/*
 * Wraps the FastBle BleManager singleton behind the UBluetooth interface so UTS code can request
 * permissions, scan, connect, and work with GATT services and characteristics. The library is set
 * up once in init. Each operation then builds an options object of lambdas that convert library
 * types into UDevice, LeException and UTS arrays, installs it in a UCK callback object and passes
 * that object to BleManager. A successful connection fills myBluetoothDevice under the deviceId
 * given to connect. Every later per-device call looks the BleDevice up there, so
 * createBluetoothConnection must have succeeded first. Permissions run as a chain, Bluetooth first
 * and then location, before options.callback is reached.
 */
package uts.sdk.modules.uckLeBluetooth

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.os.Build

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.vue.toRaw
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSNumber
import io.dcloud.uts.console
import io.dcloud.uts._uA
import io.dcloud.uts.compareTo
import io.dcloud.uts.fromCharCode
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.split

import java.util.UUID

import kotlin.text.Charsets

import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult

/**
 * Keeps the per-device lookup maps, while the Bluetooth work is done by the shared BleManager
 * singleton; the options argument is only stored in initConfig and logged.
 */
class UBluetoothManager constructor(options: UInitConfig?) : UBluetooth {
    private var initConfig: UInitConfig? = null
    /**
     * BleDevice per deviceId, filled in onConnectSuccess; isCreateConnected reads it, and every
     * per-device method applies !! to its lookup, so a missing key throws NullPointerException
     * there.
     */
    public val myBluetoothDevice: Map<String, BleDevice?> = Map<String, BleDevice?>();
    /**
     * BluetoothGatt per deviceId, written only on a successful connection whose key is not already
     * present.
     */
    public val myBluetoothGatt: Map<String, BluetoothGatt?> = Map<String, BluetoothGatt?>();
    /**
     * Services keyed by the service UUID string alone, not by device, so when two devices expose
     * the same UUID the entry stored first stays.
     */
    public val myBluetoothGattServices: Map<String, BluetoothGattService?> = Map<String, BluetoothGattService?>();

    init {
        initConfig = options
        // BleManager is a process-wide singleton, so init and the settings below apply to every
        // UBluetoothManager instance; init takes an Application, hence the cast of the app
        // context.
        val manager = BleManager.getInstance()
        manager.init(UTSAndroid.getAppContext()!! as Application)
        // Timed values are milliseconds: one reconnect retry after 5000 ms, writes split into
        // 20-byte packets, a 10000 ms connect timeout and a 5000 ms timeout for each operation.
        BleManager.getInstance()
            .enableLog(true)
            .setReConnectCount(1, 5000)
            .setSplitWriteNum(20)
            .setConnectOverTime(10000)
            .setOperateTimeout(5000)
        console.log("[UBLE] Config: ", initConfig?.type)
    }

    /**
     * @description: 获取ble需要的BluetoothDevice, 因为支持多设备, 这里使用Map<mac地址: BluetoothDevice>.
     * @param {string} device
     * @return {*}
     */
    private fun _getBluetoothDevice(device: String): BleDevice? {
        // Returns null for a deviceId that never connected or whose entry was removed on
        // disconnect; every caller here applies !! and so throws in that case.
        return myBluetoothDevice.get(device);
    }

    /**
     * @description: 申请权限
     * @param {RequestPermissionOptions} options
     * @return {*}
     */
    override fun requestPermission(options: RequestPermissionOptions) {
        // Only permissions not yet granted are collected, so a call made after everything is
        // granted skips the system dialog and goes straight to the location step.
        val permissions = UTSArray<String>()

        if (!UTSAndroid.checkSystemPermissionGranted(UTSAndroid.uniActivity!!, _uA("android.permission.BLUETOOTH"))) {
            permissions.push("android.permission.BLUETOOTH")
        }
        if (!UTSAndroid.checkSystemPermissionGranted(UTSAndroid.uniActivity!!, _uA("android.permission.BLUETOOTH_ADMIN"))) {
            permissions.push("android.permission.BLUETOOTH_ADMIN")
        }

        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT exist from Android 12 (API 31) onward, so they are
        // checked only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!UTSAndroid.checkSystemPermissionGranted(UTSAndroid.uniActivity!!, _uA("android.permission.BLUETOOTH_SCAN"))) {
                permissions.push("android.permission.BLUETOOTH_SCAN")
            }

            if (!UTSAndroid.checkSystemPermissionGranted(UTSAndroid.uniActivity!!, _uA("android.permission.BLUETOOTH_CONNECT"))) {
                permissions.push("android.permission.BLUETOOTH_CONNECT")
            }
        }

        // A non-empty list asks the user for permission. The location step then runs only from the
        // first callback, and only when allRight is true. Any denial shows the settings modal
        // instead and ends the chain, so options.callback is never reached.
        if (!numberEquals(permissions.length, 0)) {
            UTSAndroid.requestSystemPermission(UTSAndroid.uniActivity!!,
                permissions,
                fun(allRight: Boolean,
                    deniedList: UTSArray<String>,
                ) {
                    if (!allRight) {
                        // options.bluetooth overrides the modal text, and deniedList is passed on
                        // so the settings button opens the page for exactly those permissions.
                        _showModal("蓝牙权限受限", options.bluetooth ?: "你拒接了蓝牙权限，无法使用蓝牙相关功能", deniedList)
                    } else {
                        _permissionLocation(options)
                    }
                },
                fun(allRight: Boolean, deniedList: UTSArray<String>) {
                    // This second callback only shows the modal; it never continues to the
                    // location step.
                    _showModal("蓝牙权限受限", options.bluetooth ?: "你拒接了蓝牙权限，无法使用蓝牙相关功能", deniedList)
                }
            )
        } else {
            _permissionLocation(options)
        }
    }

    /**
     * @description: 申请定位权限
     * @param {RequestPermissionOptions} options
     * @return {*}
     */
    private fun _permissionLocation(options: RequestPermissionOptions) {
        // Builds the location list the same way; the chain ends in options.callback, which is
        // called directly when nothing is missing.
        val permissions = UTSArray<String>();

        // Below API 31, BLE scanning needs location permission, so fine and coarse location are
        // checked only there; from API 31 on, this list stays empty at this point.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (!UTSAndroid.checkSystemPermissionGranted(UTSAndroid.uniActivity!!, _uA("android.permission.ACCESS_FINE_LOCATION"))) {
                console.log("当前不具备指定权限: ACCESS_FINE_LOCATION")
                permissions.push("android.permission.ACCESS_FINE_LOCATION")
            }

            if (!UTSAndroid.checkSystemPermissionGranted(UTSAndroid.uniActivity!!, _uA("android.permission.ACCESS_COARSE_LOCATION"))) {
                console.log("当前不具备指定权限: ACCESS_COARSE_LOCATION")
                permissions.push("android.permission.ACCESS_COARSE_LOCATION")
            }
        }

        // Background location is requested on API 29 and above, alone once the location above is
        // granted, as API 30 refuses the two asked together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && numberEquals(permissions.length, 0)) {
            // Trace: API 28 asks for fine and coarse location only. API 30 with both already held
            // asks for background location alone. API 31 and above always reach this check,
            // because the list is still empty.
            if (!UTSAndroid.checkSystemPermissionGranted(UTSAndroid.uniActivity!!, _uA("android.permission.ACCESS_BACKGROUND_LOCATION"))) {
                console.log("当前不具备指定权限: ACCESS_BACKGROUND_LOCATION")
                permissions.push("android.permission.ACCESS_BACKGROUND_LOCATION")
            }
        }

        if (!numberEquals(permissions.length, 0)) {
            UTSAndroid.requestSystemPermission(
                UTSAndroid.uniActivity!!,
                permissions,
                fun(allRight: Boolean,
                    deniedList: UTSArray<String>,
                ) {
                    // A denial in the first callback shows the modal and stops here, so
                    // options.callback is not called on this path.
                    if (!allRight) {
                        _showModal("位置权限受限", options.location ?: "请改为 ‘始终允许’ 以保证后台搜索蓝牙功能正常", deniedList)
                    } else {
                        options.callback?.invoke();
                    }

                },
                fun(allRight: Boolean, deniedList: UTSArray<String>) {
                    // Unlike the first callback, this ignores options.location and always shows
                    // the default text. Scanning does not need background location, so its denial
                    // still goes on to options.callback.
                    _showModal("位置权限受限", "请改为 ‘始终允许’ 以保证后台搜索蓝牙功能正常", deniedList)
                    // A denied fine or coarse location permission ends the chain at the modal;
                    // only a denial that includes background location continues.
                    if (deniedList.indexOf("android.permission.ACCESS_BACKGROUND_LOCATION") > -1) options.callback?.invoke()
                }
            )
        } else {
            options.callback?.invoke()
        }
    }

    /**
     * @description: 模态框
     * @param {string} title
     * @param {string} content
     * @return {*}
     */
    private fun _showModal(title: String, content: String, deniedList: UTSArray<String>) {
        // Confirm is labelled as going to authorization; any other result, such as cancel, does
        // nothing, and neither path resumes the permission chain.
        showModal(ShowModalOptions(
            title = title,
            content = content,
            confirmText = "去授权",
            success = fun(res: UniShowModalResult) {
                if (res.confirm) {
                    // Opens the system permission page for the denied permissions so the user can
                    // grant them there.
                    UTSAndroid.gotoSystemPermissionActivity(UTSAndroid.uniActivity!!, deniedList);
                }
            }
        ))
    }

    /**
     * @description: 初始化扫描规则
     * @param {UInitScanRuleOptions} options 创建蓝牙扫描规则
     * @return {*}
     */
    override fun initScanRule(options: UInitScanRuleOptions) {
        // Every rule field is optional. An empty or absent UUID list, a null MAC or a null timeout
        // leaves that filter unset on the builder, and autoConnect defaults to false.
        val builder = BleScanRuleConfig.Builder();
        val uuids = options.serviceUuids ?: UTSArray<String>();
        if (uuids.length > 0) {
            console.log("[init] uuids");
            val Luuids: UTSArray<UUID> = UTSArray<UUID>();
            for (uuid in uuids) {
                // UUID.fromString throws IllegalArgumentException on a malformed string, which
                // aborts the method before BleManager.initScanRule is called.
                Luuids.push(UUID.fromString(uuid));
            }
            // toRaw unwraps the UTS array so it can be cast to a Collection and turned into the
            // UUID array the builder expects.
            builder.setServiceUuids((toRaw(Luuids) as Collection<UUID>).toTypedArray());
        }
        val deviceMac = options.deviceMac;
        if (deviceMac != null) {
            console.log("[init] device_mac")
            builder.setDeviceMac(deviceMac);
        }
        val auto = options.autoConnect ?: false;
        console.log("[init] auto connect: ", auto);
        builder.setAutoConnect(auto);

        val timeOut = options.scanTimeOut ?: null;
        if (timeOut != null) {
            console.log("[init] time out");
            // toLong drops any fraction of the Number, so a timeout of 10000.7 becomes 10000 ms.
            builder.setScanTimeOut(timeOut.toLong());
        }
        val scanRule = builder.build();
        // The built rule is stored on the singleton and used by the scan calls that follow.
        BleManager.getInstance().initScanRule(scanRule);
        // initBallback is called synchronously, once the rule has been handed to the library.
        options.initBallback?.invoke();
    }

    /**
     * @description: 外部CallBack,以便在内部扫描状态改变时调用外部
     */
    private val myUCKScanBluetoothCallback = UCKScanBluetoothCallback()
    /**
     * One callback instance serves every scan. Each call installs fresh options into it before
     * BleManager.scan, so the lambdas from the most recent call are the ones last given to
     * installOptions.
     */
    override fun scanBluetooth(options: ScanLeBluetoothOptions) {
        val iOption = UCKScanBluetoothCallbackOptions(
            onScanStarted = fun(success: Boolean) {
                options.onScanStarted?.invoke(success)
            },
            onScanning = fun(bleDevice: BleDevice) {
                // Each live result is converted to a UDevice; a null scanRecord becomes an empty
                // array.
                val iDevice = UDevice(
                    bleDevice.name,
                    bleDevice.mac,
                    bleDevice.device.name,
                    bleDevice.rssi,
                    if (bleDevice.scanRecord != null) UTSArray.fromNative(bleDevice.scanRecord) else UTSArray<Number>()
                )
                options.onScanning?.invoke(iDevice)
            },
            onScanFinished = fun(scanResultList: List<BleDevice>) {
                // The final list is converted in the order the library delivers it.
                val sList = UTSArray<UDevice>()
                for (bleDevice in scanResultList) {
                    sList.push(
                        UDevice(
                            bleDevice.name,
                            bleDevice.mac,
                            bleDevice.device.name,
                            bleDevice.rssi,
                            UTSArray.fromNative(bleDevice.scanRecord!!)
                        )
                    )
                }
                options.onScanFinished?.invoke(sList)
            }
        )
        myUCKScanBluetoothCallback.installOptions(iOption)
        val manager = BleManager.getInstance()
        manager.scan(myUCKScanBluetoothCallback)
    }

    /**
     * @description: 取消扫描BLE
     * @param {Function} callback
     * @return {*}
     */
    override fun cancelScanBluetooth(callback: () -> Unit) {
        val manager = BleManager.getInstance()
        // callback runs right after cancelScan returns, without waiting for onScanFinished.
        manager.cancelScan()
        callback()
    }

    /**
     * @description: 外部CallBack,以便内部调用时候暴露的连接状态
     */
    override fun createBluetoothConnection(options: CreateUBLEConnectionOptions) {
        // A new UCKBleGattCallback is created per call, so connections to different devices each
        // keep their own options.
        val iOption = UCKBleGattCallbackOptions(
            onStartConnect = fun() {
                options.onStartConnect?.invoke()
            },
            onConnectFail = fun(bleDevice: BleDevice, exception: BleException
            ) {

                val iDevice = UDevice(
                    bleDevice.name,
                    bleDevice.mac,
                    bleDevice.device.name,
                    bleDevice.rssi,
                    if (bleDevice.scanRecord != null) UTSArray.fromNative(bleDevice.scanRecord) else UTSArray<Number>()
                )
                options.onConnectFail?.invoke(iDevice, LeException(exception.code, exception.description))
            },
            onConnectSuccess = fun(bleDevice: BleDevice, gatt: BluetoothGatt, status: Number) {
                // Entries are written only when the key is absent, so an existing entry for this
                // deviceId is kept rather than replaced.
                if (!myBluetoothDevice.has(options.deviceId)) {
                    myBluetoothDevice.set(options.deviceId, bleDevice);
                }
                if (!myBluetoothGatt.has(options.deviceId)) {
                    myBluetoothGatt.set(options.deviceId, gatt);
                }

                // can get myBLEService
                val services = gatt.services
                if (services != null) {
                    for (service in services) {
                        val serviceId = service.uuid.toString()
                        if (!myBluetoothGattServices.has(serviceId)) {
                            myBluetoothGattServices.set(serviceId, service);
                        }
                    }
                }
                val iDevice = UDevice(bleDevice.name, bleDevice.mac, bleDevice.device.name, bleDevice.rssi,
                    if (bleDevice.scanRecord != null) UTSArray.fromNative(bleDevice.scanRecord) else UTSArray<Number>())
                options.onConnectSuccess?.invoke(iDevice, status)
            },
            onDisConnected = fun(
                isActiveDisConnected: Boolean,
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Number
            ) {
                // Removes the entry under bleDevice.mac. This matches the key set in
                // onConnectSuccess when deviceId is the MAC string passed to connect, and
                // isCreateConnected then returns false.
                myBluetoothDevice.delete(bleDevice.mac);
                val iDevice = UDevice(bleDevice.name, bleDevice.mac, bleDevice.device.name, bleDevice.rssi,
                    if (bleDevice.scanRecord != null) UTSArray.fromNative(bleDevice.scanRecord) else UTSArray<Number>())
                options.onDisConnected?.invoke(isActiveDisConnected, iDevice, status)
            }
        )
        val myUCKBleGattCallback = UCKBleGattCallback()
        myUCKBleGattCallback.installOptions(iOption)
        val manager: BleManager = BleManager.getInstance()
        // deviceId is passed to connect as the device address; results arrive only through the
        // callbacks installed above.
        manager.connect(options.deviceId, myUCKBleGattCallback);

    }

    /**
     * @description: 是否连接设备
     * @param {string} deviceId
     * @return {*}
     */
    override fun isCreateConnected(deviceId: String): Boolean {
        // True from onConnectSuccess until the entry is deleted in onDisConnected; get gives null
        // for an absent key.
        return myBluetoothDevice.get(deviceId) != null;
    }

    /**
     * @description: 读取蓝牙服务
     * @param {GetBluetoothGattServicesOptions} options
     * @return {*}
     */
    override fun getBluetoothGattServices(options: GetBluetoothGattServicesOptions) {
        // Asks the library for the connected device's services instead of reading
        // myBluetoothGattServices; an unknown deviceId throws at !!.
        val bleList = BleManager.getInstance().getBluetoothGattServices(
            myBluetoothDevice.get(options.deviceId)!!
        )
        val services: UTSArray<BluetoothGattService> = UTSArray.fromNative(bleList);
        val sServices = UTSArray<String>();
        // Only the UUID strings are returned, in library order, for use as serviceId in later
        // calls.
        for (index in services) {
            sServices.push(index.uuid.toString());
        }
        options.success?.invoke(sServices);
    }

    /**
     * @description: 读取服务下的characteristics
     * @param {GetBluetoothGattCharacteristicsOptions} options
     * @return {*}
     */
    override fun getBluetoothGattCharacteristics(options: GetBluetoothGattCharacteristicsOptions) {

        // Looks the service up in the device's current connection, so getBluetoothGattCharacteristics
        // throws if that device does not expose this service.
        val bluetoothGattService = BleManager.getInstance().getBluetoothGattServices(_getBluetoothDevice(options.deviceId)!!).first { it.uuid.toString() == options.serviceId };
        val characteristics = UTSArray<GattCharacteristics>();
        val characteristicsNative = bluetoothGattService.getCharacteristics();
        // A service without characteristics, whether null or empty, still calls success, with an
        // empty array.
        if (characteristicsNative == null || characteristicsNative.isEmpty()) {
            options.success?.invoke(characteristics);
            return;
        }

        for (characteristic in characteristicsNative) {
            val uuid = characteristic.uuid.toString();
            val properties = characteristic.properties;
            // Each flag tests one bit of the properties mask. For properties 0x12, PROPERTY_READ
            // (0x02) and PROPERTY_NOTIFY (0x10) are set, so read and notify are true and the rest
            // are false.
            val indicate = (properties and BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
            val write = (properties and BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
            val read = (properties and BluetoothGattCharacteristic.PROPERTY_READ) != 0
            val notify = (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
            val writeNoResponse = (properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
            characteristics.push(
                GattCharacteristics(
                    uuid,
                    read,
                    write,
                    notify,
                    indicate,
                    writeNoResponse,
                    write
                )
            );

        }
        options.success?.invoke(characteristics);

    }

    /**
     * 外部CallBack, 以便内部调用时候暴露的notify状态
     */
    override fun notifyBluetooth(options: NotifyBluetoothOptions) {
        // The device is looked up before any callback is built, so an unknown deviceId throws
        // before anything reaches the library.
        val bleDevice = _getBluetoothDevice(options.deviceId)!!
        val iOptions = UCKBleNotifyCallbackOptions(
            onNotifySuccess = fun() {
                options.onNotifySuccess?.invoke(options.deviceId);
            },
            onNotifyFailure = fun(exception: BleException) {
                options.onNotifyFailure?.invoke(options.deviceId, LeException(exception.code, exception.description));
            },
            onCharacteristicChanged = fun(data: ByteArray) {
                // With true, formatHexString separates the bytes by spaces, which the split below
                // relies on. Each two-digit hex then becomes one char code, so the bytes 0x41 0x42
                // give "AB".
                val nativeHexDataString = HexUtil.formatHexString(data, true);
                // turn each hex byte into a char
                val charString = nativeHexDataString.split(" ")
                    .map(fun(hex: String): String { return String.fromCharCode(parseInt(hex, 16)) })
                    .join("");
                // The raw bytes are passed along as well, so the caller gets both the byte array
                // and the char string.
                val hexData = UTSArray.fromNative(data);
                options.onCharacteristicChanged?.invoke(options.deviceId, hexData, charString);
            }
        )
        // A new notify callback is created per call, so notifications on several characteristics
        // each report through their own options.
        val myUCKBleNotifyCallback = UCKBleNotifyCallback();
        myUCKBleNotifyCallback.installOptions(iOptions)
        val manager = BleManager.getInstance();
        manager.notify(
            bleDevice,
            options.uuidService,
            options.uuidNotify,
            myUCKBleNotifyCallback
        );

    }

    override fun stopNotifyBluetooth(options: StopnotifyBluetoothOptions) {
        val bleDevice = _getBluetoothDevice(options.deviceId)!!
        val manager = BleManager.getInstance()
        // notifyCallback runs as soon as stopNotify returns, not on a library event.
        manager.stopNotify(bleDevice, options.uuidService, options.uuidNotify);
        options.notifyCallback?.invoke();
    }

    /**
     * 外部CallBack, 以便内部调用时候暴露的indicate状态
     */
    override fun indicateBluetooth(options: IndicateBluetoothOptions) {
        // As in notifyBluetooth, an unknown deviceId throws here, before the library is called.
        val bleDevice = _getBluetoothDevice(options.deviceId)!!
        val iOptions = UCKBleIndicateCallbackOptions(
            onIndicateSuccess = fun() {
                options.onIndicateSuccess?.invoke(options.deviceId)
            },
            onIndicateFailure = fun(exception: BleException) {
                options.onIndicateFailure?.invoke(options.deviceId, LeException(exception.code, exception.description));
            },
            onCharacteristicChanged = fun(data: ByteArray) {
                // The same hex-to-char conversion as in notifyBluetooth, so the bytes 0x41 0x42
                // again give "AB".
                val nativeHexDataString = HexUtil.formatHexString(data, true);
                // turn each hex byte into a char
                val charString = nativeHexDataString.split(" ")
                    .map(fun(hex: String): String { return String.fromCharCode(parseInt(hex, 16)) })
                    .join("");

                val hexData = UTSArray.fromNative(data);
                options.onCharacteristicChanged?.invoke(options.deviceId, hexData, charString);
            }
        )
        val myUCKBleIndicateCallback = UCKBleIndicateCallback();
        myUCKBleIndicateCallback.installOptions(iOptions)
        val manager = BleManager.getInstance();
        manager.indicate(
            bleDevice,
            options.uuidService,
            options.uuidIndicate,
            myUCKBleIndicateCallback
        );
    }

    override fun stopIndicateBluetooth(options: StopIndicateBluetoothOptions) {
        val bleDevice = _getBluetoothDevice(options.deviceId)!!
        val manager = BleManager.getInstance()
        // indicateCallback runs directly after stopIndicate returns, not on a library event.
        manager.stopIndicate(bleDevice, options.uuidService, options.uuidIndicate);
        options.indicateCallback?.invoke();
    }

    /**
     * 外部CallBack, 以便内部调用时候暴露的write状态
     */
    override fun writeBluetooth(options: WriteBluetoothOptions) {
        val bleDevice = _getBluetoothDevice(options.deviceId)!!
        val iOptions = UCKBleWriteCallbackOptions(
            onWriteSuccess = fun(current: Int, total: Int, justWrite: ByteArray) {
                // Converts the bytes the library reports for this success the same way the read
                // and notify paths do.
                val nativeHexDataString = HexUtil.formatHexString(justWrite, true);
                // turn each hex byte into a char
                val charString = nativeHexDataString.split(" ")
                    .map(fun(hex: String): String { return String.fromCharCode(parseInt(hex, 16)) })
                    .join("");
                val hexData = UTSArray.fromNative(justWrite);
                // current and total are Kotlin Ints, wrapped as UTSNumber for the UTS caller.
                options.onWriteSuccess?.invoke(UTSNumber.from(current), UTSNumber.from(total), hexData, charString);
            },
            onWriteFailure = fun(exception: BleException) {
                options.onWriteFailure?.invoke(LeException(exception.code, exception.description));
            }
        )
        val myUCKBleWriteCallback = UCKBleWriteCallback()
        myUCKBleWriteCallback.installOptions(iOptions)
        // Each character goes out as one byte, its char code (the mapping the reads use with
        // String.fromCharCode); with setSplitWriteNum(20) a 45-byte payload goes out as 20 + 20 + 5,
        // and onWriteSuccess fires once per packet with current and total.
        val nativeData = ByteArray(options.data.length) { options.data[it].code.toByte() };
        val manager = BleManager.getInstance();
        // Success or failure is reported only through the installed write callback, not by a
        // return value.
        manager.write(
            bleDevice,
            options.uuidService,
            options.uuidWrite,
            nativeData,
            myUCKBleWriteCallback
        );
    }

    /**
     * 外部CallBack, 以便内部调用时候暴露的read状态
     */
    override fun readBluetooth(options: ReadBluetoothOptions) {
        val bleDevice = _getBluetoothDevice(options.deviceId)!!
        val iOptions = UCKBleReadCallbackOptions(
            onReadSuccess = fun(data: ByteArray) {
                // Same space-separated hex split as the notify path, so the bytes 0x41 0x42 become
                // the string "AB".
                val hexDataString = HexUtil.formatHexString(data, true);
                // turn each hex byte into a char
                val charString = hexDataString.split(" ")
                    .map(fun(hex: String): String { return String.fromCharCode(parseInt(hex, 16)) })
                    .join("");
                val hexData = UTSArray.fromNative(data);
                // The deviceId from the request is echoed back with the data so that one handler
                // can serve several devices.
                options.onReadSuccess?.invoke(options.deviceId, hexData, charString);
            },
            onReadFailure = fun(exception: BleException) {
                options.onReadFailure?.invoke(options.deviceId, LeException(exception.code, exception.description));
            }
        )
        val myUCKBleReadCallback = UCKBleReadCallback()
        myUCKBleReadCallback.installOptions(iOptions)
        val manager = BleManager.getInstance();
        manager.read(
            bleDevice,
            options.uuidService,
            options.uuidRead,
            myUCKBleReadCallback
        );
    }

    /**
     * 外部CallBack, 以便内部调用时候暴露的rssi状态
     */
    override fun readRssiBluetooth(options: ReadRssiBluetoothOptions) {
        // An unknown deviceId throws here, before any RSSI request is made.
        val bleDevice = _getBluetoothDevice(options.deviceId)!!

        val iOptions = UCKBleRssiCallbackOptions(
            onRssiSuccess = fun(rssi: Int) {
                // The Int RSSI in dBm is wrapped as UTSNumber for the UTS caller.
                options.onRssiSuccess?.invoke(UTSNumber.from(rssi));
            },
            onRssiFailure = fun(exception: BleException) {
                options.onRssiFailure?.invoke(LeException(exception.code, exception.description));
            }
        )
        val myRssiCallback = UCKBleRssiCallback();
        myRssiCallback.installOptions(iOptions);
        val manager = BleManager.getInstance();
        manager.readRssi(
            bleDevice,
            myRssiCallback
        );
    }

    override fun disconnectBluetooth(options: DisconnectBluetoothOptions) {
        val bleDevice = _getBluetoothDevice(options.deviceId)!!
        val manager = BleManager.getInstance();
        // callback runs right after disconnect returns; the myBluetoothDevice entry is removed
        // only when onDisConnected fires.
        manager.disconnect(bleDevice);
        options.callback?.invoke();
    }

    override fun disconnectAllDeviceBluetooth(callback: () -> Unit) {
        val manager = BleManager.getInstance();
        // The maps here change only through each connection's onDisConnected, not in this method.
        manager.disconnectAllDevice();
        callback();
    }

    override fun destroyBluetooth(callback: () -> Unit) {
        val manager = BleManager.getInstance();
        // callback is called right after destroy returns; this method does not clear the maps kept
        // in this class.
        manager.destroy();
        callback();
    }

}

package uts.sdk.modules.uckLeBluetooth

/**
 * 蓝牙插件的接口 / The BLE plugin's interface; UBluetoothManager implements it.
 */
interface UBluetooth {
    /** 申请蓝牙与定位权限 / asks for the Bluetooth and location permissions */
    fun requestPermission(options: RequestPermissionOptions)
    /** 初始化扫描规则 / sets the rule of the next scans */
    fun initScanRule(options: UInitScanRuleOptions)
    /** 扫描BLE设备 / scans for BLE devices */
    fun scanBluetooth(options: ScanLeBluetoothOptions)
    /** 取消扫描 / stops the scan */
    fun cancelScanBluetooth(callback: () -> Unit)
    /** 连接设备 / connects to a device */
    fun createBluetoothConnection(options: CreateUBLEConnectionOptions)
    /** 是否已连接设备 / whether the device is connected */
    fun isCreateConnected(deviceId: String): Boolean
    /** 读取蓝牙服务 / lists the services of a connected device */
    fun getBluetoothGattServices(options: GetBluetoothGattServicesOptions)
    /** 读取服务下的characteristics / lists the characteristics of a service */
    fun getBluetoothGattCharacteristics(options: GetBluetoothGattCharacteristicsOptions)
    /** 开启notify / turns notifications on */
    fun notifyBluetooth(options: NotifyBluetoothOptions)
    /** 关闭notify / turns notifications off */
    fun stopNotifyBluetooth(options: StopnotifyBluetoothOptions)
    /** 开启indicate / turns indications on */
    fun indicateBluetooth(options: IndicateBluetoothOptions)
    /** 关闭indicate / turns indications off */
    fun stopIndicateBluetooth(options: StopIndicateBluetoothOptions)
    /** 写入数据 / writes data */
    fun writeBluetooth(options: WriteBluetoothOptions)
    /** 读取数据 / reads a characteristic */
    fun readBluetooth(options: ReadBluetoothOptions)
    /** 读取信号强度 / reads the RSSI */
    fun readRssiBluetooth(options: ReadRssiBluetoothOptions)
    /** 断开设备 / disconnects a device */
    fun disconnectBluetooth(options: DisconnectBluetoothOptions)
    /** 断开所有设备 / disconnects every device */
    fun disconnectAllDeviceBluetooth(callback: () -> Unit)
    /** 销毁 / releases the BLE library */
    fun destroyBluetooth(callback: () -> Unit)
}

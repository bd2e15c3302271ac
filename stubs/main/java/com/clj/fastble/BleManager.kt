// Stand-in for FastBle (com.clj.fastble): scan, connect, notify/indicate, write, read and RSSI on android.bluetooth.
package com.clj.fastble

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.util.Log
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleIndicateCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleRssiCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import java.util.UUID

/**
 * One process-wide manager. Every callback is delivered on the main looper; links are kept by mac.
 */
@Suppress("DEPRECATION")
class BleManager private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var context: Application? = null
    private var logEnabled = false
    private var reConnectCount = 0
    private var reConnectInterval = 5000L
    private var splitWriteNum = 20
    private var connectOverTime = 10000L
    private var operateTimeout = 5000L
    private var scanRule = BleScanRuleConfig.Builder().build()
    private var scan: Scan? = null
    private val known = HashMap<String, BleDevice>()
    private val links = HashMap<String, Link>()

    fun init(app: Application) {
        context = app
    }

    fun enableLog(enable: Boolean) = apply { logEnabled = enable }

    /** A connect that fails before it succeeds is tried again count times, interval ms apart. */
    fun setReConnectCount(count: Int, interval: Long) = apply {
        reConnectCount = count
        reConnectInterval = interval
    }

    /** Bytes per packet of a write. */
    fun setSplitWriteNum(num: Int) = apply { splitWriteNum = num }

    fun setConnectOverTime(time: Long) = apply { connectOverTime = time }

    /** How long notify, indicate, write, read and RSSI wait for the device's answer. */
    fun setOperateTimeout(time: Long) = apply { operateTimeout = time }

    fun initScanRule(config: BleScanRuleConfig) {
        scanRule = config
    }

    private val adapter: BluetoothAdapter?
        get() = (context!!.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    private fun post(block: () -> Unit) {
        handler.post(block)
    }

    private fun log(message: String) {
        if (logEnabled) Log.d("FastBle", message)
    }

    /** A running scan: what it found so far, by mac. */
    private inner class Scan(val callback: BleScanCallback) : ScanCallback() {
        val found = LinkedHashMap<String, BleDevice>()
        val timeout = Runnable { if (scan === this) finishScan() }

        override fun onScanResult(callbackType: Int, result: ScanResult) = post {
            if (scan === this && !found.containsKey(result.device.address)) {
                val bleDevice = BleDevice(result.device, result.rssi, result.scanRecord?.bytes)
                found[bleDevice.mac] = bleDevice
                known[bleDevice.mac] = bleDevice
                callback.onScanning(bleDevice)
            }
        }
    }

    /** Scans by the rule's service uuids and mac until its timeout or cancelScan; a new scan replaces a running one. */
    fun scan(callback: BleScanCallback) {
        val adapter = adapter
        if (adapter == null || !adapter.isEnabled) {
            post { callback.onScanStarted(false) }
            return
        }
        // Unlike FastBle, which answers a scan started during another with onScanStarted(false)
        // and keeps the first, this stub stops the running scan without onScanFinished and lets
        // the new one replace it.
        scan?.let { stopScanner(it) }
        val s = Scan(callback)
        scan = s
        log("scan started")
        post { callback.onScanStarted(true) }
        adapter.bluetoothLeScanner.startScan(scanFilters(), ScanSettings.Builder().build(), s)
        if (scanRule.scanTimeOut > 0) handler.postDelayed(s.timeout, scanRule.scanTimeOut)
    }

    private fun scanFilters(): List<ScanFilter>? {
        val rule = scanRule
        val mac = rule.deviceMac?.takeIf { it.isNotEmpty() }?.uppercase()
        if (rule.serviceUuids.isNullOrEmpty() && mac == null) return null
        val uuids: List<UUID?> = rule.serviceUuids?.takeIf { it.isNotEmpty() }?.toList() ?: listOf(null)
        return uuids.map { uuid ->
            val builder = ScanFilter.Builder()
            if (uuid != null) builder.setServiceUuid(ParcelUuid(uuid))
            mac?.let { builder.setDeviceAddress(it) }
            builder.build()
        }
    }

    fun cancelScan() {
        finishScan()
    }

    private fun finishScan() {
        val s = scan ?: return
        stopScanner(s)
        scan = null
        val list = s.found.values.toList()
        log("scan finished, ${list.size} found")
        post { s.callback.onScanFinished(list) }
    }

    private fun stopScanner(s: Scan) {
        handler.removeCallbacks(s.timeout)
        adapter?.takeIf { it.isEnabled }?.bluetoothLeScanner?.stopScan(s)
    }

    /** One connection: connectGatt, then discoverServices, then onConnectSuccess. */
    private inner class Link(val bleDevice: BleDevice, val callback: BleGattCallback) : BluetoothGattCallback() {
        var gatt: BluetoothGatt? = null
        var ready = false
        var closed = false
        var active = false
        var retries = 0
        val changed = HashMap<UUID, (ByteArray) -> Unit>()
        val waits = HashMap<String, (status: Int, value: Any?) -> Unit>()
        val overTime = Runnable { fail(BleException(BleException.CONNECT_TIMEOUT, "no connection within $connectOverTime ms")) }

        fun open() {
            gatt = bleDevice.device.connectGatt(context, scanRule.autoConnect, this)
            if (gatt == null) fail(BleException(BleException.CONNECT_FAILED, "connectGatt gave no gatt"))
            else handler.postDelayed(overTime, connectOverTime)
        }

        fun fail(exception: BleException) {
            log("connect ${bleDevice.mac} failed: ${exception.description}")
            close()
            post { callback.onConnectFail(bleDevice, exception) }
        }

        /** Ends the link without reporting; later events of its gatt are ignored. */
        fun close() {
            closed = true
            handler.removeCallbacks(overTime)
            links.remove(bleDevice.mac, this)
            gatt?.disconnect()
            gatt?.close()
        }

        /** Sends one GATT request; done gets the device's answer, failure a refusal or a timeout. */
        fun request(key: String, failure: (BleException) -> Unit, refused: BleException, send: () -> Boolean,
                    done: (status: Int, value: Any?) -> Unit) {
            waits[key] = done
            handler.postDelayed({
                if (waits[key] === done) {
                    waits.remove(key)
                    failure(BleException(BleException.OPERATE_TIMEOUT, "no answer to $key within $operateTimeout ms"))
                }
            }, operateTimeout)
            if (!send()) {
                waits.remove(key)
                post { failure(refused) }
            }
        }

        private fun answer(key: String, status: Int, value: Any?) = post {
            if (!closed) waits.remove(key)?.invoke(status, value)
        }

        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = post {
            if (closed || g !== gatt) return@post
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                if (!g.discoverServices()) fail(BleException(BleException.DISCOVER_FAILED, "discoverServices refused"))
            } else if (ready) {
                log("disconnected ${bleDevice.mac}, status $status")
                close()
                callback.onDisConnected(active, bleDevice, g, status)
            } else if (!active && retries < reConnectCount) {
                retries++
                handler.removeCallbacks(overTime)
                g.close()
                handler.postDelayed({ if (!closed) open() }, reConnectInterval)
            } else {
                fail(BleException(BleException.CONNECT_FAILED, "connection failed, status $status"))
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = post {
            if (closed || ready) return@post
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail(BleException(BleException.DISCOVER_FAILED, "service discovery failed, status $status"))
            } else {
                handler.removeCallbacks(overTime)
                ready = true
                log("connected ${bleDevice.mac}")
                callback.onConnectSuccess(bleDevice, g, status)
            }
        }

        override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray) = post {
            if (!closed) changed[c.uuid]?.invoke(value)
        }

        @Deprecated("Android 12 and older")
        override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic) =
            onCharacteristicChanged(g, c, c.value)

        override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) =
            answer("cccd:${d.characteristic.uuid}", status, null)

        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) =
            answer("write:${c.uuid}", status, null)

        override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
            answer("read:${c.uuid}", status, value)

        @Deprecated("Android 12 and older")
        override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) =
            answer("read:${c.uuid}", status, c.value)

        override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) = answer("rssi", status, rssi)
    }

    /** Connects to mac (a device of the last scans, or one known by mac only); replaces an earlier link to it. */
    fun connect(mac: String, callback: BleGattCallback) {
        // Unlike FastBle, whose connect returns the BluetoothGatt and reports onConnectFail when
        // Bluetooth is off, this stub returns nothing and skips that check. It also reuses the
        // BleDevice a scan found for this mac instead of always building a new one from
        // getRemoteDevice.
        val bleDevice = known[mac] ?: BleDevice(adapter!!.getRemoteDevice(mac), 0, null)
        links.remove(mac)?.close()
        val link = Link(bleDevice, callback)
        links[mac] = link
        log("connect $mac")
        post { callback.onStartConnect() }
        link.open()
    }

    fun getBluetoothGattServices(bleDevice: BleDevice): List<BluetoothGattService> =
        links[bleDevice.mac]?.gatt?.services ?: emptyList()

    /** The connected link and its characteristic; when there is none, failure (if given) hears why. */
    private fun find(bleDevice: BleDevice, service: String, characteristic: String,
                     failure: ((BleException) -> Unit)?): Pair<Link, BluetoothGattCharacteristic>? {
        val link = links[bleDevice.mac]?.takeIf { it.ready }
        if (link == null) {
            failure?.let { post { it(BleException(BleException.NOT_CONNECTED, "${bleDevice.mac} is not connected")) } }
            return null
        }
        val ch = link.gatt!!.getService(UUID.fromString(service))?.getCharacteristic(UUID.fromString(characteristic))
        if (ch == null) {
            failure?.let { post { it(BleException(BleException.CHARACTERISTIC_NOT_FOUND, "no $characteristic in $service")) } }
            return null
        }
        return link to ch
    }

    /** Turns on notifications or indications (value) through the CCCD; data then goes to onChanged. */
    private fun subscribe(link: Link, ch: BluetoothGattCharacteristic, value: ByteArray, onChanged: (ByteArray) -> Unit,
                          success: () -> Unit, failure: (BleException) -> Unit) {
        val gatt = link.gatt!!
        val failed = fun(exception: BleException) {
            link.changed.remove(ch.uuid)
            failure(exception)
        }
        val cccd = ch.getDescriptor(CCCD)
        val refused = BleException(BleException.NOTIFY_REFUSED, "notifications refused for ${ch.uuid}")
        if (cccd == null || !gatt.setCharacteristicNotification(ch, true)) {
            post { failure(refused) }
            return
        }
        link.changed[ch.uuid] = onChanged
        link.request("cccd:${ch.uuid}", failed, refused, {
            cccd.value = value
            gatt.writeDescriptor(cccd)
        }) { status, _ ->
            if (status == BluetoothGatt.GATT_SUCCESS) success()
            else failed(BleException(BleException.DESCRIPTOR_WRITE_FAILED, "CCCD write failed, status $status"))
        }
    }

    private fun unsubscribe(bleDevice: BleDevice, service: String, characteristic: String): Boolean {
        val (link, ch) = find(bleDevice, service, characteristic, null) ?: return false
        link.changed.remove(ch.uuid)
        val cccd = ch.getDescriptor(CCCD) ?: return false
        cccd.value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
        return link.gatt!!.setCharacteristicNotification(ch, false) && link.gatt!!.writeDescriptor(cccd)
    }

    fun notify(bleDevice: BleDevice, uuidService: String, uuidNotify: String, callback: BleNotifyCallback) {
        val (link, ch) = find(bleDevice, uuidService, uuidNotify, callback::onNotifyFailure) ?: return
        subscribe(link, ch, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, callback::onCharacteristicChanged,
            callback::onNotifySuccess, callback::onNotifyFailure)
    }

    fun stopNotify(bleDevice: BleDevice, uuidService: String, uuidNotify: String): Boolean =
        unsubscribe(bleDevice, uuidService, uuidNotify)

    fun indicate(bleDevice: BleDevice, uuidService: String, uuidIndicate: String, callback: BleIndicateCallback) {
        val (link, ch) = find(bleDevice, uuidService, uuidIndicate, callback::onIndicateFailure) ?: return
        subscribe(link, ch, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, callback::onCharacteristicChanged,
            callback::onIndicateSuccess, callback::onIndicateFailure)
    }

    fun stopIndicate(bleDevice: BleDevice, uuidService: String, uuidIndicate: String): Boolean =
        unsubscribe(bleDevice, uuidService, uuidIndicate)

    /** Writes data in packets of splitWriteNum bytes, each after the device has answered the one before. */
    fun write(bleDevice: BleDevice, uuidService: String, uuidWrite: String, data: ByteArray, callback: BleWriteCallback) {
        if (data.isEmpty()) {
            post { callback.onWriteFailure(BleException(BleException.EMPTY_DATA, "no data to write")) }
            return
        }
        val (link, ch) = find(bleDevice, uuidService, uuidWrite, callback::onWriteFailure) ?: return
        val packets = (data.indices step splitWriteNum).map { data.copyOfRange(it, minOf(it + splitWriteNum, data.size)) }
        writePacket(link, ch, packets, 0, callback)
    }

    private fun writePacket(link: Link, ch: BluetoothGattCharacteristic, packets: List<ByteArray>, index: Int,
                            callback: BleWriteCallback) {
        val packet = packets[index]
        val refused = BleException(BleException.WRITE_REFUSED, "packet ${index + 1} of ${packets.size} refused")
        link.request("write:${ch.uuid}", callback::onWriteFailure, refused, {
            ch.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            ch.value = packet
            link.gatt!!.writeCharacteristic(ch)
        }) { status, _ ->
            if (status != BluetoothGatt.GATT_SUCCESS) {
                callback.onWriteFailure(BleException(BleException.WRITE_FAILED, "packet ${index + 1} failed, status $status"))
            } else {
                callback.onWriteSuccess(index + 1, packets.size, packet)
                if (index + 1 < packets.size) writePacket(link, ch, packets, index + 1, callback)
            }
        }
    }

    fun read(bleDevice: BleDevice, uuidService: String, uuidRead: String, callback: BleReadCallback) {
        val (link, ch) = find(bleDevice, uuidService, uuidRead, callback::onReadFailure) ?: return
        link.request("read:${ch.uuid}", callback::onReadFailure, BleException(BleException.READ_REFUSED, "read refused"),
            { link.gatt!!.readCharacteristic(ch) }) { status, value ->
            if (status == BluetoothGatt.GATT_SUCCESS) callback.onReadSuccess(value as ByteArray)
            else callback.onReadFailure(BleException(BleException.READ_FAILED, "read failed, status $status"))
        }
    }

    fun readRssi(bleDevice: BleDevice, callback: BleRssiCallback) {
        val link = links[bleDevice.mac]?.takeIf { it.ready }
        if (link == null) {
            post { callback.onRssiFailure(BleException(BleException.NOT_CONNECTED, "${bleDevice.mac} is not connected")) }
            return
        }
        link.request("rssi", callback::onRssiFailure, BleException(BleException.RSSI_REFUSED, "RSSI read refused"),
            { link.gatt!!.readRemoteRssi() }) { status, value ->
            if (status == BluetoothGatt.GATT_SUCCESS) callback.onRssiSuccess(value as Int)
            else callback.onRssiFailure(BleException(BleException.RSSI_FAILED, "RSSI read failed, status $status"))
        }
    }

    /** Asks the device to drop the link; onDisConnected follows with isActiveDisConnected true. */
    fun disconnect(bleDevice: BleDevice) {
        val link = links[bleDevice.mac] ?: return
        link.active = true
        link.gatt?.disconnect()
    }

    fun disconnectAllDevice() {
        links.values.toList().forEach { disconnect(it.bleDevice) }
    }

    fun destroy() {
        cancelScan()
        disconnectAllDevice()
    }

    companion object {
        private val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private val manager by lazy { BleManager() }

        @JvmStatic
        fun getInstance(): BleManager = manager
    }
}

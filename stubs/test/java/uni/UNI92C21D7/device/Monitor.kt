// Stand-in for the BLE vital-signs monitor (or the gateway): a device on Robolectric's Bluetooth shadows.
package uni.UNI92C21D7.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.util.UUID

/**
 * One advertising device. It accepts every connection (on the main looper), exposes SERVICE with a
 * NOTIFY and a WRITE characteristic, keeps the bytes of each write to WRITE, and sends frames as
 * notifications once the app has turned them on.
 */
@Suppress("DEPRECATION")
class Monitor private constructor(val name: String, val mac: String, val rssi: Int) {
    private var gatt: BluetoothGatt? = null
    private var notifyChar: BluetoothGattCharacteristic? = null
    private val writes = mutableListOf<ByteArray>()

    /** The bytes of each write to WRITE, in order, over every connection. */
    fun written(): List<ByteArray> = writes.toList()

    val connected: Boolean get() = gatt?.let { shadowOf(it).isConnected } == true

    /** Whether the app has turned on notifications of NOTIFY on the current link. */
    val notifying: Boolean
        get() = notifyChar?.getDescriptor(CCCD)?.value?.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == true

    /** Sends one frame as a notification; false (nothing sent) without a link or while notifications are off. */
    fun reply(bytes: ByteArray): Boolean {
        val g = gatt ?: return false
        val c = notifyChar ?: return false
        if (!connected || !notifying) return false
        c.value = bytes
        shadowOf(g).gattCallback.onCharacteristicChanged(g, c, bytes)
        return true
    }

    /** Drops the link from the device's side; the app sees a disconnect it did not ask for. */
    fun disconnect() {
        gatt?.let { shadowOf(it).notifyDisconnection(mac) }
    }

    private fun advertise() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val device = adapter.getRemoteDevice(mac)
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { g -> Handler(Looper.getMainLooper()).post { accept(g) } }
        // AD structures: flags, the 16-bit service uuid, the complete local name.
        val nameBytes = name.toByteArray()
        val adv = byteArrayOf(2, 0x01, 0x06, 3, 0x03, 0xf0.toByte(), 0xff.toByte(), (nameBytes.size + 1).toByte(), 0x09) + nameBytes
        val result = ScanResult(device, ScanRecord.parseFromBytes(adv), rssi, 0L)
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        ReflectionHelpers.getField<MutableSet<ScanResult>>(scanner, "scanResults").removeIf { it.device.address == mac }
        scanner.addScanResult(result)
        for (scan in scanner.activeScans) {
            val filters = scan.scanFilters()
            if (filters.isEmpty() || filters.any { it.matches(result) }) scan.scanCallback()?.onScanResult(1, result)
        }
    }

    private fun accept(g: BluetoothGatt) {
        val shadow = shadowOf(g)
        val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val notify = BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ)
        notify.addDescriptor(BluetoothGattDescriptor(CCCD,
            BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        val write = BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
            BluetoothGattCharacteristic.PERMISSION_WRITE)
        service.addCharacteristic(notify)
        service.addCharacteristic(write)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)
        shadow.setRssi(rssi)
        shadow.gattCallback = Recorder(shadow.gattCallback)
        gatt = g
        notifyChar = notify
        shadow.notifyConnection(mac)
    }

    /** Sits between the shadow gatt and the app's callback, keeping each write to WRITE. */
    private inner class Recorder(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        /**
         * Callbacks not overridden here, such as onMtuChanged or onDescriptorRead, go to
         * BluetoothGattCallback's empty defaults, so the app's callback never receives them.
         */
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) =
            app.onConnectionStateChange(g, status, newState)

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)

        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            if (c.uuid == WRITE && status == BluetoothGatt.GATT_SUCCESS) writes += c.value.copyOf()
            app.onCharacteristicWrite(g, c, status)
        }

        override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) =
            app.onDescriptorWrite(g, d, status)

        override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray) =
            app.onCharacteristicChanged(g, c, value)

        override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
            app.onCharacteristicRead(g, c, value, status)

        override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) = app.onReadRemoteRssi(g, rssi, status)
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
        val NOTIFY: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")
        val WRITE: UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /**
         * Starts advertising name from mac with rssi: a running scan sees it now, the next scan at
         * its start. Advertising the same mac again replaces the earlier advert.
         */
        fun advertise(name: String, mac: String, rssi: Int = -50): Monitor = Monitor(name, mac, rssi).also { it.advertise() }
    }
}

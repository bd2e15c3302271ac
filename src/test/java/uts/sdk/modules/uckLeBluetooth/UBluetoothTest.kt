/*
 * Drives UckBluetoothConfig against simulated advertising devices. Every callback appends a line
 * to ev, and events() advances the clock and then drains ev, so each assertion sees only what
 * happened since the last one. bluetooth() covers permission requests and their denial dialogs,
 * scan rules and timeouts, then one device through listing, notify, indicate, packeted write, read
 * and RSSI, and ends its link three ways. twoDevices() checks that the callbacks of two links
 * never cross.
 */
package uts.sdk.modules.uckLeBluetooth

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.app.AlertDialog
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import example.RunApp
import io.dcloud.uts.UTSArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class UBluetoothTest {
    private val run = RunApp()
    private val ev = mutableListOf<String>()
    private val mac = "AA:BB:CC:DD:EE:01"
    private val service = "0000fff0-0000-1000-8000-00805f9b34fb"
    private val notify = "0000fff1-0000-1000-8000-00805f9b34fb"
    /**
     * The simulated service exposes fff1 as notify-only and fff2 as write-only, as the
     * characteristic listing below asserts.
     */
    private val write = "0000fff2-0000-1000-8000-00805f9b34fb"

    /** Runs what is due, then hands back the events so far and forgets them. */
    private fun events(wait: String = "wait 0"): List<String> {
        run.step(wait)
        return ev.toList().also { ev.clear() }
    }

    /** Answers the permission request the plugin just made, as the system does (through dispatch). */
    private fun answer(vararg asked: String, result: Int) {
        // The latest request must name exactly these permissions, in this order.
        assertEquals(asked.toList(), shadowOf(run.activity).lastRequestedPermission.requestedPermissions.toList())
        run.answerPermissions(result)
        // Idling the main looper lets the plugin handle the answer, and possibly make its next
        // request, before the caller checks again.
        run.looper.idle()
    }

    @Test
    fun bluetooth() {
        run.launch()
        val ble = UckBluetoothConfig()
        val perm = RequestPermissionOptions(callback = { ev += "granted" })
        ble.requestPermission(perm)
        // While nothing is denied, events() alone yields granted, with no answer step.
        assertEquals(listOf("granted"), events())
        shadowOf(run.app).denyPermissions(BLUETOOTH_CONNECT, ACCESS_BACKGROUND_LOCATION)
        ble.requestPermission(perm)
        // The two denied permissions are asked for one at a time, BLUETOOTH_CONNECT first.
        // Granting both yields a single granted.
        answer(BLUETOOTH_CONNECT, result = PERMISSION_GRANTED)
        answer(ACCESS_BACKGROUND_LOCATION, result = PERMISSION_GRANTED)
        assertEquals(listOf("granted"), events())
        shadowOf(run.app).denyPermissions(ACCESS_BACKGROUND_LOCATION)
        ble.requestPermission(perm)
        // A refused background location only brings a 位置权限受限 dialog; the callback still fires.
        answer(ACCESS_BACKGROUND_LOCATION, result = PERMISSION_DENIED)
        assertEquals("位置权限受限", shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).title.toString())
        assertEquals(listOf("granted"), events())
        shadowOf(run.app).denyPermissions(BLUETOOTH_CONNECT)
        ble.requestPermission(perm)
        // A refused BLUETOOTH_CONNECT brings a dialog and no callback.
        answer(BLUETOOTH_CONNECT, result = PERMISSION_DENIED)
        val modal = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog)
        assertEquals("蓝牙权限受限" to "你拒接了蓝牙权限，无法使用蓝牙相关功能", modal.title to modal.message)
        assertEquals(listOf<String>(), events())
        shadowOf(run.app).grantPermissions(BLUETOOTH_CONNECT)

        run.step("advertise LZ A1B2C3D4E5F6 $mac -60")
        val scan = ScanLeBluetoothOptions(
            onScanStarted = { ev += "started $it" },
            onScanning = { ev += "found ${it.deviceId} ${it.localName} ${it.RSSI}" },
            onScanFinished = { l -> ev += "finished ${l.map { it.deviceId }}" })
        // Each rule misses the advertiser, first by service uuid and then by mac. The scan finds
        // nothing and ends exactly at its 2000 ms timeout: nothing more at 1999 ms, then finished
        // [] at 2000.
        for ((uuid, at) in listOf("0000fff9-0000-1000-8000-00805f9b34fb" to mac, service to "AA:BB:CC:DD:EE:99")) {
            ble.initScanRule(UInitScanRuleOptions(serviceUuids = UTSArray<String>().apply { push(uuid) }, deviceMac = at,
                scanTimeOut = 2000, initBallback = { ev += "rule" }))
            ble.scanBluetooth(scan)
            assertEquals(listOf("rule", "started true"), events("wait 1999"))
            assertEquals(listOf("finished []"), events("wait 1"))
        }
        ble.initScanRule(UInitScanRuleOptions(serviceUuids = UTSArray<String>().apply { push(service) }, deviceMac = mac, scanTimeOut = 2000))
        ble.scanBluetooth(scan)
        // With both uuid and mac matching, the device is reported at once with its advertised name
        // and RSSI.
        assertEquals(listOf("started true", "found $mac LZ A1B2C3D4E5F6 -60"), events())
        ble.cancelScanBluetooth { ev += "cancelled" }
        // The cancel callback comes first, then the scan finishes with the devices it found.
        assertEquals(listOf("cancelled", "finished [$mac]"), events())

        // First link: every operation, then the device drops the link.
        val monitor = run.monitors.getValue(mac)
        val connect = CreateUBLEConnectionOptions(deviceId = mac,
            onConnectSuccess = { d, _ -> ev += "connected ${d.deviceId}" },
            onConnectFail = { _, e -> ev += "fail ${e.code}" },
            onDisConnected = { active, d, _ -> ev += "disconnected $active ${d.deviceId}" })
        ble.createBluetoothConnection(connect)
        // The link is ready within a second of simulated time, and isCreateConnected then reports
        // it.
        assertEquals(listOf("connected $mac"), events("wait 1000"))
        assertTrue(ble.isCreateConnected(mac))
        ble.getBluetoothGattServices(GetBluetoothGattServicesOptions(mac, success = { ev += "$it" }))
        ble.getBluetoothGattCharacteristics(GetBluetoothGattCharacteristicsOptions(mac, service, success = { l ->
            l.forEach { ev += "${it.uuid} r${it.read} w${it.write} n${it.notify} i${it.indicate}" } }))
        assertEquals(listOf("[$service]", "$notify rfalse wfalse ntrue ifalse", "$write rfalse wtrue nfalse ifalse"), events())

        ble.notifyBluetooth(NotifyBluetoothOptions(mac, service, notify, onNotifySuccess = { ev += "notify $it" },
            onCharacteristicChanged = { id, data, chars -> ev += "$id $data ${chars.map { it.code }}" }))
        assertEquals(listOf("notify $mac"), events())
        assertTrue(monitor.reply(byteArrayOf(0xcd.toByte(), 0x0f, 0x7f)))
        // The same bytes arrive twice: as signed bytes, where 0xcd is -51, and as chars with codes
        // 0 to 255, where it is 205.
        assertEquals(listOf("$mac [-51, 15, 127] [205, 15, 127]"), events())
        ble.stopNotifyBluetooth(StopnotifyBluetoothOptions(mac, service, notify, notifyCallback = { ev += "stopped" }))
        assertEquals(listOf("stopped"), events())
        // Stopping also clears the subscription on the simulated peer.
        assertFalse(monitor.notifying)

        ble.indicateBluetooth(IndicateBluetoothOptions(mac, service, write, onIndicateSuccess = { ev += "indicate" },
            onIndicateFailure = { id, _ -> ev += "indicate fail $id" }))
        // fff2 cannot be indicated, so only the failure callback runs; stopping the indication
        // still answers.
        assertEquals(listOf("indicate fail $mac"), events())
        ble.stopIndicateBluetooth(StopIndicateBluetoothOptions(mac, service, write, indicateCallback = { ev += "stopped" }))
        assertEquals(listOf("stopped"), events())

        val before = monitor.written().size
        // Every char is at most 0xff and maps to one byte, 46 in all. The write sends packets of
        // 20, 20 and 6 bytes and reports each as current/total.
        val data = "\u00cd\u001f" + "0123456789".repeat(4) + "abc\u00ff"
        ble.writeBluetooth(WriteBluetoothOptions(mac, service, write, data,
            onWriteSuccess = { current, total, _, _ -> ev += "$current/$total" }))
        assertEquals(listOf("1/3", "2/3", "3/3"), events())
        val bytes = data.map { it.code.toByte() }
        assertEquals(listOf(bytes.take(20), bytes.slice(20..39), bytes.drop(40)), monitor.written().drop(before).map { it.toList() })

        ble.readBluetooth(ReadBluetoothOptions(mac, service, notify, onReadSuccess = { _, _, _ -> ev += "read" },
            onReadFailure = { id, _ -> ev += "read fail $id" }))
        // fff1 cannot be read, so the read fails with the device id.
        assertEquals(listOf("read fail $mac"), events())
        ble.readRssiBluetooth(ReadRssiBluetoothOptions(mac, onRssiSuccess = { ev += "rssi $it" }))
        // RSSI -60 is the value the device advertised with.
        assertEquals(listOf("rssi -60"), events())

        monitor.disconnect()
        // A drop by the device reports active as false, and the link is no longer counted as
        // connected.
        assertEquals(listOf("disconnected false $mac"), events())
        assertFalse(ble.isCreateConnected(mac))

        // Second link: the app disconnects.
        ble.createBluetoothConnection(connect)
        assertEquals(listOf("connected $mac"), events("wait 1000"))
        ble.disconnectBluetooth(DisconnectBluetoothOptions(mac, callback = { ev += "asked" }))
        // An app-side disconnect runs its callback first, then reports active as true.
        assertEquals(listOf("asked", "disconnected true $mac"), events())
        assertFalse(monitor.connected)
        assertFalse(ble.isCreateConnected(mac))

        // Third link: disconnect all, then destroy, which also ends a running scan.
        ble.createBluetoothConnection(connect)
        assertEquals(listOf("connected $mac"), events("wait 1000"))
        ble.disconnectAllDeviceBluetooth { ev += "all" }
        assertEquals(listOf("all", "disconnected true $mac"), events())
        assertFalse(monitor.connected)
        ble.scanBluetooth(scan)
        // Drains the start and found events of this scan.
        events()
        ble.destroyBluetooth { ev += "destroyed" }
        // destroy ends the running scan, so onScanFinished follows with the device found.
        assertEquals(listOf("destroyed", "finished [$mac]"), events())
    }

    /** Two devices at once: each connect, notify and write answers its own caller. */
    @Test
    fun twoDevices() {
        run.launch()
        val ble = UckBluetoothConfig()
        val macs = listOf(mac, "AA:BB:CC:DD:EE:02")
        // Each device advertises the name LZ plus its mac.
        macs.forEach { run.step("advertise LZ $it $it -60") }
        // Each callback records the mac it was registered for next to the device it received, so
        // the two must match.
        macs.forEach { m -> ble.createBluetoothConnection(CreateUBLEConnectionOptions(deviceId = m, onConnectSuccess = { d, _ -> ev += "$m connected ${d.deviceId}" })) }
        assertEquals(macs.map { "$it connected $it" }, events("wait 1000"))
        assertTrue(macs.all { ble.isCreateConnected(it) })
        macs.forEach { m -> ble.notifyBluetooth(NotifyBluetoothOptions(m, service, notify, onCharacteristicChanged = { id, data, _ -> ev += "$m $id $data" })) }
        events()
        // Both peers push byte 1, and each notify callback must see only its own device.
        macs.forEach { run.monitors.getValue(it).reply(byteArrayOf(1)) }
        assertEquals(macs.map { "$it $it [1]" }, events())
        macs.forEach { m -> ble.writeBluetooth(WriteBluetoothOptions(m, service, write, "a", onWriteSuccess = { _, _, _, _ -> ev += "$m written" })) }
        assertEquals(macs.map { "$it written" }, events())
    }
}

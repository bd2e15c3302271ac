/*
 * Exercises connecting and disconnecting from the device popup. It covers a connect that never
 * completes, a real one whose first write must carry the clock time, the status frame filling the
 * page, and disconnects started from either side.
 */
package uni.UNI92C21D7

import android.app.AlertDialog
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import example.RunApp
import example.Screen
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    /**
     * Launched in the field initializer, and JUnit creates a new instance per test method, so each
     * method gets a freshly launched app.
     */
    private val run = RunApp().apply { launch() }

    /** Checks the SN, the status, and that 断开连接 shows only with an SN. */
    private fun assertState(sn: String, status: String) {
        val texts = Screen.texts()
        assertEquals(sn, texts[texts.indexOf("SN:") + 1])
        assertEquals(status, texts[texts.indexOf("状态") + 1])
        assertEquals(sn != "--", texts.contains("断开连接"))
    }

    /** A failed connect shows a modal; a connect sends the time, shows the SN; either side's disconnect resets the page. */
    @Test
    fun connect() {
        run.go("advertise LZ A1B2C3D4E5F6 AA:BB:CC:DD:EE:01 -60", "advertise LZ 00000000000B AA:BB:CC:DD:EE:02 -60")
        // An empty interceptor swallows connection attempts to the second device, so its connect
        // never succeeds.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:02")).setGattConnectionInterceptor { }
        run.go("tap 切换设备", "wait 1000")
        var connected: Boolean? = null
        // Calls the connect function directly and records the Boolean its promise resolves with.
        ConnectBleFn(device.value.first { it.name == "LZ 00000000000B" }).then { connected = it }
        var loading = ShadowDialog.getLatestDialog() as ProgressDialog
        // After 30000 ms the attempt has given up: the result is false, the loading dialog is gone
        // and a 连接失败 modal shows.
        run.go("wait 30000")
        assertEquals(false, connected)
        assertFalse(loading.isShowing)
        assertEquals("连接失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).message)
        assertState("--", "--")

        val before = System.currentTimeMillis() / 1000
        run.act("tap LZ A1B2C3D4E5F6")
        loading = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(loading.isShowing)
        assertEquals("正在连接...", shadowOf(loading).message)
        run.go("wait 1000")
        val monitor = run.monitors.getValue("AA:BB:CC:DD:EE:01")
        // single() fails unless exactly one frame was written on connect. That frame starts with
        // CD 0A 00 08, then holds a big-endian 4-byte time in seconds between before and now, then
        // four zero bytes.
        val frame = monitor.written().single()
        assertArrayEquals(byteArrayOf(0xcd.toByte(), 0x0a, 0, 8), frame.copyOf(4))
        assertTrue(ByteBuffer.wrap(frame, 4, 4).int.toLong() in before..System.currentTimeMillis() / 1000)
        assertArrayEquals(ByteArray(4), frame.copyOfRange(8, 12))
        assertFalse(loading.isShowing)
        // A successful connect also closes the device popup.
        assertFalse(Screen.texts().contains("条件筛选"))
        run.go("reply CD 0F 00 10 48 12 03 50 00 00 00 00 00 00 00 48 00 12 01")
        assertState("A1B2C3D4E5F6", "在床")
        // On a phone each scan result carries its own address string.
        deviceId.value = String(deviceId.value.toCharArray())
        run.go("tap 切换设备", "wait 1000")
        // Reopening the popup marks the connected device with an @已连接 suffix.
        assertTrue(Screen.texts().contains("LZ A1B2C3D4E5F6@已连接"))

        // Disconnecting from the page drops the link on the device side and resets SN and status.
        run.go("tap 断开连接")
        assertFalse(monitor.connected)
        assertState("--", "--")

        run.go("tap LZ A1B2C3D4E5F6", "wait 1000", "reply CD 0F 00 10 48 12 03 50 00 00 00 00 00 00 00 48 00 12 01")
        assertState("A1B2C3D4E5F6", "在床")
        // A disconnect started by the device must reset the page too, once the looper has run the
        // pending callbacks.
        monitor.disconnect()
        run.looper.idle()
        assertState("--", "--")
    }
}

/*
 * Walks the device network-setup page. With WiFi off it only prompts. With a network joined it
 * sends the SSID and password to the device in a CD 1F frame, handles success, failure and a
 * one-minute timeout, and stores the password so it is prefilled next time.
 */
package uni.UNI92C21D7

import android.app.AlertDialog
import android.app.ProgressDialog
import example.RunApp
import example.Screen
import io.dcloud.uniapp.extapi.getStorageSync
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WifiPageTest {
    /** The message of the latest modal (not loading) shown. */
    private fun modal() = ShadowDialog.getShownDialogs().lastOrNull { it is AlertDialog && it !is ProgressDialog }
        ?.let { shadowOf(it as AlertDialog).message?.toString() }

    private val run = RunApp()

    @Test
    fun wifiSetup() {
        run.launch()
        // Mixes one-, three- and four-byte UTF-8 characters for 22 bytes. With 7 bytes for HomeNet
        // and 5 for the quotes and comma, the payload is 34 bytes; the four 0xff bytes bring the
        // length byte to 38, or 42 bytes with the header.
        val pwd = "12345678密码😀efgh"
        run.go("advertise LZ A1B2C3D4E5F6 AA:BB:CC:DD:EE:01 -60", "wait 500", "tap 切换设备", "wait 1000",
            "tap LZ A1B2C3D4E5F6", "wait 1000", "reply CD 0F 00 10 48 12 03 50 00 00 00 00 00 00 00 48 00 12 01",
            "wifi off", "tap 设备配网", "wait 1000")
        assertTrue(Screen.texts().contains("请连接WIFI进行配网"))
        // No password input is offered while WiFi is off.
        assertFalse(Screen.dump().contains("[input"))
        assertEquals("wifi is not enabled", ShadowToast.getTextOfLatestToast())

        run.go("back", "wait 1000", "wifi HomeNet", "tap 设备配网", "wait 1000")
        assertTrue(Screen.texts().contains("HomeNet"))
        val monitor = run.monitors.values.first()
        val before = monitor.written().size
        run.go("type 请输入连接WIFI密码 $pwd", "tap 确认")
        assertEquals("正在配网中...", shadowOf(ShadowDialog.getLatestDialog() as ProgressDialog).message)
        assertEquals(pwd, getStorageSync("HomeNet"))
        // cd 1f, length (ssid + pwd + 4 = 38), "HomeNet","pwd" in UTF-8, ff ff ff ff
        val frame = byteArrayOf(0xcd.toByte(), 0x1f, 0, 38) + "\"HomeNet\",\"$pwd\"".toByteArray() + ByteArray(4) { -1 }
        val sent = { monitor.written().drop(before).map { it.toList() } }
        // The packets are expected as 20, 19 and 3 bytes: the first at once, each later one after
        // a further 100 ms.
        assertEquals(listOf(frame.take(20)), sent())
        run.step("wait 100")
        assertEquals(listOf(frame.take(20), frame.slice(20..38)), sent())
        run.step("wait 100")
        assertEquals(listOf(frame.take(20), frame.slice(20..38), frame.drop(39)), sent())

        run.go("reply CD 1F 00 01 00")
        assertEquals("配网成功", ShadowToast.getTextOfLatestToast())
        assertTrue(Screen.texts().contains("配网成功"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // After success, a full minute passes with no timeout modal.
        run.step("wait 60000")
        assertEquals(null, modal())

        run.go("tap 确认", "wait 500", "reply CD 1F 00 01 01")
        // modal() skips the progress dialog, because a ProgressDialog is also an AlertDialog, so
        // this reads the failure modal.
        assertEquals("配网失败", modal())
        // A failure reply leaves the timeout running, so 配网超时失败 replaces 配网失败 once about a minute
        // has passed.
        run.go("tap 确认", "wait 59000")
        assertEquals("配网失败", modal())
        run.step("wait 1000")
        assertEquals("配网超时失败", modal())

        run.go("back", "wait 1000", "tap 设备配网", "wait 1000")
        // Reopening the page prefills the password stored under the SSID.
        assertTrue(Screen.dump().contains("[input \"$pwd\""))
    }
}

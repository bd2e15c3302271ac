/*
 * Checks the 数据清除 flow on a connected device: a confirm modal, nothing sent on cancel and one
 * frame sent on confirm. It also checks how the page reacts to a success reply and to a failure
 * reply.
 */
package uni.UNI92C21D7

import android.app.AlertDialog
import example.RunApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DataClearTest {
    private val run = RunApp()
    /**
     * Returns the message of the most recent alert dialog as text, and throws if no dialog was
     * shown.
     */
    private fun modal() = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).message.toString()

    @Test
    fun clearsAfterConfirmAndShowsResult() {
        run.launch()
        run.go("advertise LZ A1B2C3D4E5F6 AA:BB:CC:DD:EE:01 -60", "tap 切换设备", "wait 1000", "tap LZ A1B2C3D4E5F6", "wait 1000")
        run.go("reply CD 0F 00 10 48 12 03 50 00 00 00 00 00 00 00 48 00 12 01")
        val device = run.monitors.values.first()
        // Counts the writes so far, so the checks below see only what the clear sends.
        val before = device.written().size
        run.go("tap 数据清除")
        assertEquals("是否确认清除设备数据?", modal())
        run.go("modal cancel")
        assertEquals(before, device.written().size)
        run.go("tap 数据清除", "modal ok")
        assertEquals(before + 1, device.written().size)
        assertEquals(listOf(0xcd, 0x1d, 0x00, 0x02, 0x43, 0x4c).map { it.toByte() }, device.written().last().toList())
        // A reply whose last byte is 00 gives a success toast; with 01 it gives a failure modal
        // instead.
        run.go("reply CD 1D 00 01 00")
        assertEquals("数据清除成功", ShadowToast.getTextOfLatestToast())
        run.go("reply CD 1D 00 01 01")
        assertEquals("数据清除失败", modal())
    }
}

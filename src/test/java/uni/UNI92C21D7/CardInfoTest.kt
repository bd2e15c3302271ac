/*
 * Connects to one advertised device, opens the 4G module info and feeds text replies split across
 * frames. It then checks how the page joins them, what it copies to the clipboard and that
 * reopening the info clears it.
 */
package uni.UNI92C21D7

import android.content.ClipboardManager
import android.content.Context
import example.RunApp
import example.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CardInfoTest {
    private val run = RunApp()
    /**
     * Returns the text right after label on screen. If label is missing, indexOf gives -1 and the
     * first text is returned instead of failing.
     */
    private fun after(label: String) = Screen.texts().let { it[it.indexOf(label) + 1] }
    /**
     * Hex-encodes each char code as two digits, so "+C" becomes "reply 2B 43"; a char above 0xFF
     * would give more digits.
     */
    private fun reply(text: String) = run.go("reply " + text.map { "%02X".format(it.code) }.joinToString(" "))

    @Test
    fun readsAndCopies4gInfo() {
        run.launch()
        run.go("advertise LZ A1B2C3D4E5F6 AA:BB:CC:DD:EE:01 -60", "tap 切换设备", "wait 1000", "tap LZ A1B2C3D4E5F6", "wait 1000")
        run.go("reply CD 0F 00 10 48 12 03 50 00 00 00 00 00 00 00 48 00 12 01")
        // The status frame alone does not show the 4G section.
        assertFalse("4G信号：" in Screen.texts())
        run.go("tap 4G模块信息", "wait 1000")
        // The last four writes must be four one-byte frames, 0x1a to 0x1d.
        val sent = run.monitors.values.first().written().takeLast(4).map { it.toList() }
        assertEquals(listOf(0x1a, 0x1b, 0x1c, 0x1d).map { listOf(it.toByte()) }, sent)
        assertEquals("--", after("4G信号："))
        reply("+CSQ: 23,99")
        assertEquals("+CSQ: 23,99", after("4G信号："))
        // The SIM number comes in two pieces: the field stays "--" after the first and shows the
        // joined text after the second.
        reply("+CCID:8986011234567")
        assertEquals("--", after("SIM卡号："))
        reply("89012345")
        assertEquals("+CCID:898601123456789012345", after("SIM卡号："))
        reply("+CGSN:8675")
        reply("309876543210")
        assertEquals("+CGSN:8675309876543210", after("序列号："))
        // The firmware version, split into three pieces, still reads "--" after the last piece and
        // only appears after a 300 ms wait.
        reply("+IVSN:")
        reply("V1.")
        reply("2.3")
        assertEquals("--", after("固件版本："))
        run.go("wait 300")
        assertEquals("+IVSN:V1.2.3", after("固件版本："))
        // Tapping 4G信号 copies a three-line text: 主控SN takes the SIM value, 卡号 the serial number
        // and 密码 the signal text.
        run.go("tap 4G信号")
        val clip = run.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("主控SN:+CCID:898601123456789012345\n卡号:+CGSN:8675309876543210\n密码:+CSQ: 23,99",
            clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        // Reopening the module info resets the shown values to "--".
        run.go("tap 4G模块信息", "wait 1000")
        assertEquals("--", after("4G信号："))
    }
}

/*
 * Connects to a simulated device and checks how CD 0F status frames, CD 0E version frames and a CD
 * 19 mac frame appear on screen, reading each value as the text after its label.
 */
package uni.UNI92C21D7

import example.RunApp
import example.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusFramesTest {
    private val run = RunApp()
    /**
     * indexOf gives -1 for a missing label, so that case returns the first text on screen.
     */
    private fun after(label: String) = Screen.texts().let { it[it.indexOf(label) + 1] }

    @Test
    fun statusVersionAndMacFrames() {
        run.launch()
        run.go("advertise LZ A1B2C3D4E5F6 AA:BB:CC:DD:EE:01 -60", "tap 切换设备", "wait 1000", "tap LZ A1B2C3D4E5F6", "wait 1000")
        assertEquals("--", after("状态"))
        // 0x48 gives heart rate 72, 0x12 respiration 18, state 03 在床 and 0x50 battery 80%. Bytes
        // 01 2C, 00 14 and 02 show as 20♢300♢2.
        run.go("reply CD 0F 00 10 48 12 03 50 00 00 00 00 00 00 01 2C 00 14 02")
        val t = Screen.texts()
        assertEquals("在床", after("状态"))
        assertEquals(listOf("72", "心率", "18", "呼吸率", "20♢300♢2"), t.subList(t.indexOf("心率") - 1, t.indexOf("呼吸率") + 2))
        assertTrue("电量:80%" in t)
        // Short frames (8 bytes) set the state and battery but leave yazu as it was.
        val states = listOf("01" to "疑似生命异常", "02" to "疑似呼吸暂停", "04" to "离床", "05" to "打鼾", "06" to "体动", "10" to "16")
        // State 0x10 has no name and shows as its decimal value 16. Byte 0x21 sets the battery to
        // 33%.
        for ((s, text) in states) {
            run.go("reply CD 0F 00 10 48 12 $s 21")
            assertEquals(text, after("状态"))
        }
        assertTrue("电量:33%" in Screen.texts())
        assertEquals("20♢300♢2", after("呼吸率"))
        run.go("reply CD 0E 00 06 00 31 32 33 34")
        assertEquals("12.3.4", after("软件版本："))
        run.go("reply CD 0E 00 07 00 31 32 33 34 35")
        assertEquals("12.3.4.5", after("软件版本："))
        // The six mac bytes come out in reverse order, as upper-case hex joined by dots.
        run.go("reply CD 19 00 08 00 01 02 03 0A 0B FC")
        assertEquals("FC.0B.0A.03.02.01", params.mac)
    }
}

package uni.UNI92C21D7

import example.RunApp
import example.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimingTest {
    private val run = RunApp().apply { launch() }

    /** The text of the timing entry, just before the module title. */
    private fun shown(): String = Screen.texts().let { it[it.indexOf("功能模块区") - 1] }

    /** 计时 starts a count that rises once a second; a tap pauses it, the next restarts from 0. */
    @Test
    fun timing() {
        assertEquals("计时", shown())
        run.step("tap 计时")
        // Right after starting, the entry shows 开始 instead of 0.
        assertEquals("开始", shown())
        run.step("wait 3000")
        assertEquals("3", shown())
        // The entry is tapped by its current text.
        run.step("tap 3")
        run.step("wait 2000")
        // While paused, the count stays at 3.
        assertEquals("3", shown())
        run.step("tap 3")
        // The next tap restarts the count: 开始 again, then 1 after a second.
        assertEquals("开始", shown())
        run.step("wait 1000")
        assertEquals("1", shown())
    }
}

/*
 * Connects to a simulated device, sends it CD 13 frames and checks the three series the app
 * samples from them. Each sampled frame appends two values to each series, and each series keeps
 * only its latest 240.
 */
package uni.UNI92C21D7

import example.RunApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SamplingTest {
    private val run = RunApp()

    /** A CD 13 frame: counter c, hb v, then temp 2, abdomen 3, chest 4, tr 5, posture 6 (little-endian). */
    private fun frame(c: Int, v: Int) = "reply CD 13 %02X %02X %02X %02X 02 00 03 00 04 00 05 00 06 00"
        .format(c shr 8, c and 255, v and 255, v shr 8)

    @Test
    fun everyTenthFrameFeedsTheLast240Samples() {
        run.launch()
        run.go("advertise LZ A1B2C3D4E5F6 AA:BB:CC:DD:EE:01 -60", "tap 切换设备", "wait 1000", "tap LZ A1B2C3D4E5F6", "wait 1000")
        // Counter 20 is sampled and counter 25 is not, so each series holds the values of one
        // frame.
        run.go(frame(20, 300), frame(25, 7))
        assertEquals(listOf(300, 4), rh_arr.value.map { it.toInt() })
        assertEquals(listOf(3, 6), hx_arr.value.map { it.toInt() })
        assertEquals(listOf(2, 5), dh_arr.value.map { it.toInt() })
        for (i in 1..125) run.go(frame(1000 + 10 * i, i))
        // 125 frames add 250 values to the first 2, giving 252. The oldest 12 (300, 4 and the
        // pairs for i = 1..5) drop out.
        val rh = (listOf(300, 4) + (1..125).flatMap { listOf(it, 4) }).takeLast(240)
        assertEquals(rh, rh_arr.value.map { it.toInt() })
        assertEquals(List(120) { listOf(3, 6) }.flatten(), hx_arr.value.map { it.toInt() })
        assertEquals(240, dh_arr.value.size)
    }
}

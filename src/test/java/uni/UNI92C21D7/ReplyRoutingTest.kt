/*
 * Subscribes to the snList and returnData events, then feeds reply frames from a connected device
 * to check how its replies are routed and joined.
 */
package uni.UNI92C21D7

import example.RunApp
import io.dcloud.uniapp.extapi.`$on`
import io.dcloud.uts.UTSJSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReplyRoutingTest {
    private val run = RunApp()

    @Test
    fun snListAndReturnData() {
        run.launch()
        run.go("advertise LZ A1B2C3D4E5F6 AA:BB:CC:DD:EE:01 -60", "tap 切换设备", "wait 1000", "tap LZ A1B2C3D4E5F6", "wait 1000")
        val lists = mutableListOf<String>()
        val returns = mutableListOf<Pair<Any?, Any?>>()
        `$on`("snList") { d: Any? -> lists += (d as List<*>).joinToString(" ") }
        `$on`("returnData") { r: Any? -> returns += (r as UTSJSONObject).let { it["status"] to it["type"] } }
        // A single complete frame is emitted at once, as its bytes joined by spaces.
        run.go("reply CD 28 00 0A 00 02 01 02 03 04")
        assertEquals(listOf("CD 28 00 0A 00 02 01 02 03 04"), lists)
        // A count of 0x0A entries: 10 + 60 bytes over four frames.
        val head = "CD 28 00 46 00 0A 00 00 00 00"
        // Frame f holds the bytes f*20 to f*20+19, so frame 2 runs from 28 to 3B in hex.
        val entries = List(3) { f -> List(20) { "%02X".format(f * 20 + it) }.joinToString(" ") }
        run.go("reply $head", "reply ${entries[0]}", "reply ${entries[1]}")
        // After the head and two of the three entry frames (50 of 70 bytes), nothing has been
        // emitted yet.
        assertEquals(1, lists.size)
        run.go("reply ${entries[2]}", "reply 77 88 99 AA BB CC")
        assertEquals(listOf(head, *entries.toTypedArray()).joinToString(" "), lists[1])
        // The third entry frame completes the 70 bytes. The trailing 77 … CC reply is not added
        // and emits nothing.
        assertEquals(2, lists.size)
        run.go("reply CD 1F 00 01 05", "reply CD 16 00 01 06", "reply CD 26 00 01 07", "reply CD 27 00 01 08", "reply CD 29 00 01 09")
        // Each one-byte reply gives its byte as status, in two hex digits. type is null for 1F and
        // 16, and is add, delete or clear for 26, 27 and 29.
        assertEquals(listOf("05" to null, "06" to null, "07" to "add", "08" to "delete", "09" to "clear"), returns)
    }
}

/*
 * Feeds advertisements with chosen names, addresses and RSSI into the device popup. It checks
 * which names are listed as the RSSI slider and the SN checkbox change, and what SN a gateway
 * shows.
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
class DeviceListTest {
    private val run = RunApp().apply { launch() }

    /**
     * Formats mac as the last address byte, so 1 gives AA:BB:CC:DD:EE:01; each call uses a new
     * address.
     */
    private fun advertise(name: String, mac: Int, rssi: Int) {
        run.step("advertise $name AA:BB:CC:DD:EE:%02X $rssi".format(mac))
    }

    /** Names of the listed devices: each comes before its signal line. */
    private fun listed() = Screen.texts().let { t -> t.filterIndexed { i, _ -> t.getOrNull(i + 1)?.startsWith("信号强度:") == true } }

    /** Names, SN group and RSSI threshold decide what the device popup lists. */
    @Test
    fun list() {
        advertise("LZ A1B2C3D4E5F6", 1, -60)
        advertise("Nordic_Gateway_DFU", 2, -50)
        advertise("ALZ 000000000003", 3, -50)
        advertise("LZ FFFFFFFFFFFF", 4, -50)
        advertise("LZ 000000000005", 5, -80)
        run.step("tap 切换设备")
        run.step("wait 1000")
        // At the default -100 dBm threshold, ALZ 000000000003 and LZ FFFFFFFFFFFF are left out,
        // while the -80 dBm device is listed.
        assertEquals(listOf("LZ A1B2C3D4E5F6", "Nordic_Gateway_DFU", "LZ 000000000005"), listed())
        // Sliding to 70 sets a -70 dBm threshold. The -80 device drops out, and of the next two
        // advertisements -71 is hidden and -70 is shown, so the bound is inclusive.
        run.step("slide 70")
        assertTrue(Screen.texts().contains(" 信号强度：-70dBm "))
        assertEquals(listOf("LZ A1B2C3D4E5F6", "Nordic_Gateway_DFU"), listed())
        advertise("LZ 000000000006", 6, -71)
        advertise("LZ 000000000007", 7, -70)
        assertEquals(listOf("LZ A1B2C3D4E5F6", "Nordic_Gateway_DFU", "LZ 000000000007"), listed())
        // Unchecking the box empties the list. After that, only LZ FFFFFFFFFFFF is listed, not LZ
        // 000000000009.
        run.step("check")
        assertTrue(Screen.dump().contains("[checkbox off]"))
        assertEquals(listOf<String>(), listed())
        advertise("LZ FFFFFFFFFFFF", 8, -50)
        advertise("LZ 000000000009", 9, -50)
        assertEquals(listOf("LZ FFFFFFFFFFFF"), listed())
        // Checking the box again also empties the list, even of devices that passed this filter
        // before.
        run.step("check")
        assertEquals(listOf<String>(), listed())
        advertise("Nordic_Gateway_DFU", 10, -50)
        // Connecting to Nordic_Gateway_DFU shows 网关 as its SN.
        run.step("tap Nordic_Gateway_DFU")
        run.step("wait 1000")
        val texts = Screen.texts()
        assertEquals("网关", texts[texts.indexOf("SN:") + 1])
    }
}

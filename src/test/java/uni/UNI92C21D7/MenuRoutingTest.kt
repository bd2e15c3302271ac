/*
 * Checks which function buttons need a connected device. Without one, eight buttons toast 请连接设备
 * while 批量配网 still navigates; a gateway, and an LZ device once it has a status frame, navigate
 * too. Navigation failures are read from captured standard output.
 */
package uni.UNI92C21D7

import example.RunApp
import io.dcloud.uniapp.extapi.getCurrentPages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class MenuRoutingTest {
    private val run = RunApp()

    @Test
    fun routesByLink() {
        run.launch()
        val out = ByteArrayOutputStream()
        val stdout = System.out
        // Output is captured with autoflush so each printed line is in out right away; the finally
        // block restores it even if an assert fails.
        System.setOut(PrintStream(out, true))
        try {
            run.go("advertise Nordic_Gateway_DFU AA:BB:CC:DD:EE:02 -60", "advertise LZ A1B2C3D4E5F6 AA:BB:CC:DD:EE:01 -60")
            val modules = listOf("设备配网", "SN设置", "双SN设置", "从机配对", "蓝牙通信", "开启采样", "4G模块信息", "数据清除")
            for ((n, name) in modules.withIndex()) {
                run.go("tap $name")
                // Each button adds one toast: after the button at index n, the count is n+1.
                assertEquals(n + 1, ShadowToast.shownToastCount())
                assertEquals("请连接设备", ShadowToast.getTextOfLatestToast())
            }
            // 批量配网 needs no connection: it tries to navigate, and the toast count stays at 8.
            run.go("tap 批量配网")
            assertTrue("navigateTo:fail page `/pages/main/batch_wifi`" in out.toString())
            // The gateway routes with no status frame.
            run.go("tap 切换设备", "wait 1000", "tap Nordic_Gateway_DFU", "wait 1000", "tap 蓝牙通信")
            assertTrue("navigateTo:fail page `/pages/main/command`" in out.toString())
            // The count is still 8, because the gateway navigated without a toast.
            assertEquals(8, ShadowToast.shownToastCount())
            run.go("tap 断开连接", "wait 1000", "tap 切换设备", "wait 1000", "tap LZ A1B2C3D4E5F6", "wait 1000", "tap SN设置")
            // An LZ device with no status frame yet is refused, which gives the ninth toast.
            assertEquals(9, ShadowToast.shownToastCount())
            run.go("reply CD 0F 00 10 48 12 03 50 00 00 00 00 00 00 00 48 00 12 01", "tap SN设置")
            // The check is a substring match, so any sn value after sn= passes.
            assertTrue("navigateTo:fail page `/pages/main/sn_setup?sn=`" in out.toString())
            // The failed navigations left one page on the stack; 设备配网 then pushes the device Wi-Fi
            // page as the second.
            assertEquals(1, getCurrentPages().size)
            run.go("tap 设备配网", "wait 1000")
            assertTrue(getCurrentPages()[1] is GenPagesMainDeviceWifi)
        } finally {
            System.setOut(stdout)
        }
    }
}

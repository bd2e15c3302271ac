/*
 * Launches the app with Bluetooth off and checks the first page, the Bluetooth modal and the order
 * of the function list. It then checks that the device popup opens and closes, both from its close
 * icon and from its overlay.
 */
package uni.UNI92C21D7

import android.app.AlertDialog
import example.RunApp
import example.Screen
import io.dcloud.uniapp.extapi.getCurrentPages
import io.dcloud.uniapp.framework.renderPage
import io.dcloud.uniapp.vue.VNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /** Taps the first node whose prop key is value (nodes with no text). */
    private fun tapWhere(key: String, value: String) {
        // Searches depth first: a node is tested before its children, and the first match in child
        // order wins.
        fun find(n: VNode): VNode? = if (n.props?.get(key) == value) n else n.children.firstNotNullOfOrNull { find(it) }
        @Suppress("UNCHECKED_CAST")
        (find(renderPage(getCurrentPages().last()))!!.props!!["onClick"] as () -> Any?)()
    }

    /** Launched with Bluetooth off: the page renders, a modal asks for Bluetooth, no scan lists devices. */
    @Test
    fun launch() {
        val run = RunApp()
        run.launch(bluetooth = false)
        val modal = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog)
        assertEquals("请打开蓝牙或授权蓝牙给应用", modal.message)
        val texts = Screen.texts()
        assertTrue(texts.containsAll(listOf("欢迎使用！", "我是您的蓝牙小测试工具。", "SN:", "切换设备", "计时")))
        assertEquals("--", texts[texts.indexOf("SN:") + 1])
        // The function buttons must follow 功能模块区 in exactly this order and be the last texts on
        // the page.
        assertEquals(listOf("设备配网", "批量配网", "SN设置", "双SN设置", "从机配对", "蓝牙通信", "开启采样", "4G模块信息", "数据清除"),
            texts.subList(texts.indexOf("功能模块区") + 1, texts.size))
        // With Bluetooth turned on only after launch, the popup shows its filters at their
        // defaults, -100 dBm and slider 100, yet does not list the advertised device.
        run.step("bluetooth on")
        run.step("advertise LZ A1B2C3D4E5F6 AA:BB:CC:DD:EE:01 -60")
        run.step("tap 切换设备")
        run.step("wait 1000")
        assertTrue(Screen.texts().containsAll(listOf("条件筛选", "是否有SN", " 信号强度：-100dBm ")))
        assertTrue(Screen.dump().contains("[slider 100]"))
        assertFalse(Screen.texts().contains("LZ A1B2C3D4E5F6"))
        // The close image has no text, so it is found by its src; 1000 ms later the popup is gone.
        tapWhere("src", "/static/img/close.png")
        run.step("wait 1000")
        assertFalse(Screen.texts().contains("条件筛选"))
        run.step("tap 切换设备")
        run.step("wait 1000")
        assertTrue(Screen.texts().contains("条件筛选"))
        // The overlay, found by its class, closes the popup too.
        tapWhere("class", "l-popup__overlay")
        run.step("wait 1000")
        assertFalse(Screen.texts().contains("条件筛选"))
    }
}

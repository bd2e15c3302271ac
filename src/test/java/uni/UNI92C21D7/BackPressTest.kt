/*
 * Drives the launched app through back presses and checks the exit guard by counting toasts and
 * reading the activity's finishing flag.
 */
package uni.UNI92C21D7

import example.RunApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackPressTest {
    /** A back warns by toast; a second within 2 s exits, one after 2 s warns again. */
    @Test
    fun back() {
        // launch() runs inside apply, so the page is up before the first step.
        val run = RunApp().apply { launch() }
        run.step("back")
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        // Waiting the full 2000 ms lets the window lapse, so the next back counts as a first press
        // again: a second toast (count 2) and no finish.
        run.step("wait 2000")
        run.step("back")
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(run.activity.isFinishing)
        run.step("wait 1000")
        // This back comes only 1000 ms after the last warning, inside the window: there is no
        // third toast, the count stays 2, and the activity finishes.
        run.step("back")
        assertEquals(2, ShadowToast.shownToastCount())
        assertTrue(run.activity.isFinishing)
    }
}

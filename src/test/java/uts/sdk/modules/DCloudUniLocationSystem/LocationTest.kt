/*
 * Calls the location provider the app registers and checks three outcomes. No fix gives fail
 * 1505600, and a simulated GPS fix gives its coordinates. A denied fine-location permission
 * triggers a request, and refusing it gives fail 1505004. Each outcome ends with complete.
 */
package uts.sdk.modules.DCloudUniLocationSystem

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import example.RunApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uts.sdk.modules.DCloudUniLocation.GetLocationOptions

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    private val run = RunApp()

    /** Asks the provider BuildConfig registers, as the host does; lists what it answered. */
    private fun ask(): List<String> {
        val provider = run.locationProvider()
        val out = mutableListOf<String>()
        provider.getLocation(GetLocationOptions(
            success = { out += "success ${it.latitude} ${it.longitude}" },
            fail = { out += "fail ${it.errCode}" },
            complete = { out += "complete" }))
        // Returns the list the callbacks keep filling, so answers that arrive after a permission
        // prompt still land in it.
        return out
    }

    @Test
    fun location() {
        run.launch()
        // The shadow LocationManager holds no position yet.
        assertEquals(listOf("fail 1505600", "complete"), ask())

        val position = Location(LocationManager.GPS_PROVIDER)
        position.latitude = 31.2
        position.longitude = 121.5
        position.time = System.currentTimeMillis()
        shadowOf(run.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(position)
        assertEquals(listOf("success 31.2 121.5", "complete"), ask())

        shadowOf(run.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val out = ask()
        // Nothing is reported while the permission request is pending; the answer at the end fills
        // this same list.
        assertEquals(listOf<String>(), out)
        val asked = shadowOf(run.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        run.answerPermissions(PackageManager.PERMISSION_DENIED)
        assertEquals(listOf("fail 1505004", "complete"), out)
    }
}

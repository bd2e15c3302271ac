package uts.sdk.modules.DCloudUniLocationSystem

import android.content.Context
import android.location.Location
import android.location.LocationManager
import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.DCloudUniLocation.GetLocationFailImpl
import uts.sdk.modules.DCloudUniLocation.GetLocationOptions
import uts.sdk.modules.DCloudUniLocation.GetLocationSuccess

/**
 * Answers with the most recent last known position of the enabled providers; the caller has
 * already been granted location permission.
 */
fun getLocationImpl(options: GetLocationOptions) {
    // !! throws if there is no app context yet.
    val manager = UTSAndroid.getAppContext()!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    var best: Location? = null
    // Only enabled providers are listed; the newest cached fix by time wins, whatever its
    // accuracy.
    for (provider in manager.getProviders(true)) {
        val location = manager.getLastKnownLocation(provider) ?: continue
        if (best == null || location.time > best.time) {
            best = location
        }
    }
    // No provider had a cached fix, and no fresh one is requested: fail, then complete.
    if (best == null) {
        // 1505600: location failed, no position is available.
        val locationFail = GetLocationFailImpl(1505600)
        options.fail?.invoke(locationFail)
        options.complete?.invoke(locationFail)
        return
    }
    val success = GetLocationSuccess(latitude = best.latitude, longitude = best.longitude)
    options.success?.invoke(success)
    options.complete?.invoke(success)
}

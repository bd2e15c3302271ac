/*
 * Offers a location provider that first asks for fine-location permission and only then hands the
 * options to getLocationImpl, and can serialize its identity fields to JSON. On denial it reports
 * error 1505004 to the caller's callbacks instead.
 */
package uts.sdk.modules.DCloudUniLocationSystem

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.json.IJsonStringify
import io.dcloud.uts._uA
import uts.sdk.modules.DCloudUniLocation.GetLocationFailImpl
import uts.sdk.modules.DCloudUniLocation.GetLocationOptions

open class UniLocationSystemProviderImpl : UniLocationSystemProvider, IJsonStringify {
    override var isAppExist: Boolean? = null
    override var id: String = "system"
    override var description: String = "系统定位"
    override fun getLocation(options: GetLocationOptions) {
        var permissions = _uA(
            "android.permission.ACCESS_FINE_LOCATION"
        )
        // Only ACCESS_FINE_LOCATION is requested. The first callback gets a flag for whether every
        // permission was granted, and the second handles denial.
        UTSAndroid.requestSystemPermission(UTSAndroid.uniActivity!!, permissions, fun(allRight, _){
            if (allRight) {
                getLocationImpl(options)
            }
        }, fun(_, _){
            // 1505004: location permission denied
            val locationFail = GetLocationFailImpl(
                1505004
            )
            // fail runs before complete, both with the same error object, and either may be left
            // unset.
            options.fail?.invoke(locationFail)
            options.complete?.invoke(locationFail)
            return
        })
    }
    /**
     * isAppExist can still be null here and is written out as null.
     */
    override fun toJSON(): Any? {
        return UTSJSONObject(
            "id" to this.id,
            "description" to this.description,
            "isAppExist" to this.isAppExist
        )
    }
}

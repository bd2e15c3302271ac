// Stand-in for uni-app x's DCloudUniLocation module: the options, success and failure of getLocation.
package uts.sdk.modules.DCloudUniLocation

class GetLocationOptions(
    var success: ((res: GetLocationSuccess) -> Unit)? = null,
    var fail: ((err: GetLocationFailImpl) -> Unit)? = null,
    var complete: ((res: Any) -> Unit)? = null
)

class GetLocationSuccess(var latitude: Number, var longitude: Number)

class GetLocationFailImpl(var errCode: Number)

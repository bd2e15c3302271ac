package uts.sdk.modules.DCloudUniLocationSystem

import uts.sdk.modules.DCloudUniLocation.GetLocationOptions

/**
 * A location provider: its id and description, whether its app is installed, and getLocation.
 */
interface UniLocationSystemProvider {
    var isAppExist: Boolean?
    var id: String
    var description: String
    /**
     * Answers through the callbacks in options, not a return value.
     */
    fun getLocation(options: GetLocationOptions)
}

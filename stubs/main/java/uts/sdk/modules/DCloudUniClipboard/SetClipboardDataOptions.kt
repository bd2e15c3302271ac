// Stand-in for uni-app x's DCloudUniClipboard module: the options and success result of setClipboardData.
package uts.sdk.modules.DCloudUniClipboard

class SetClipboardDataOptions(
    var data: String,
    var success: ((res: SetClipboardDataSuccess) -> Unit)? = null
)

class SetClipboardDataSuccess

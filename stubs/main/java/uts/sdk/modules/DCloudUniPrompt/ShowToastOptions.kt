// Stand-in for uni-app x's DCloudUniPrompt module: the options of showToast.
package uts.sdk.modules.DCloudUniPrompt

class ShowToastOptions(
    var title: String,
    var icon: String? = null,
    var position: String? = null,
    var duration: Number? = null
)

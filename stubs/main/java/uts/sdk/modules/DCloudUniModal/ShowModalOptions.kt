// Stand-in for uni-app x's DCloudUniModal module: the options of showModal.
package uts.sdk.modules.DCloudUniModal

class ShowModalOptions(
    var title: String? = null,
    var content: String? = null,
    var showCancel: Boolean? = null,
    var confirmText: String? = null,
    var success: ((res: UniShowModalResult) -> Unit)? = null
)

// Stand-in for uni-app x's DCloudUniModal module: the result of showModal.
package uts.sdk.modules.DCloudUniModal

class UniShowModalResult(var confirm: Boolean, var cancel: Boolean)

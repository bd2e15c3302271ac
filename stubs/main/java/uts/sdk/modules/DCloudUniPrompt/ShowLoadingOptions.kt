// Stand-in for uni-app x's DCloudUniPrompt module: the options of showLoading.
package uts.sdk.modules.DCloudUniPrompt

class ShowLoadingOptions(var title: String, var mask: Boolean? = null)

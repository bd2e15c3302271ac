// Stand-in for uni-app x's framework (io.dcloud.uniapp.framework.extapi): app hook and navigation options.
package io.dcloud.uniapp.framework.extapi

open class OnLaunchOptions

open class OnShowOptions

open class NavigateToOptions(var url: String)

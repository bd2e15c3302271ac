// Stand-in for uni-app x's ext-api setClipboardData: Android's ClipboardManager.
package io.dcloud.uniapp.extapi

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataSuccess

fun setClipboardData(options: SetClipboardDataOptions) {
    val clipboard = UTSAndroid.getAppContext()!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", options.data))
    // Only success is called here, while uni-app also calls complete afterwards.
    options.success?.invoke(SetClipboardDataSuccess())
}

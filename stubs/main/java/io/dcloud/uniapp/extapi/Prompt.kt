// Stand-in for uni-app x's ext-apis showToast, showModal, showLoading and hideLoading: Android's Toast and dialogs.
package io.dcloud.uniapp.extapi

import android.app.AlertDialog
import android.app.ProgressDialog
import android.widget.Toast
import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

private var loading: ProgressDialog? = null

/** Shows the title as a short Toast; icon, position and duration are Android's own. */
fun showToast(options: ShowToastOptions) {
    Toast.makeText(UTSAndroid.getAppContext()!!, options.title, Toast.LENGTH_SHORT).show()
}

/** An AlertDialog on the host activity; nothing is shown while there is none. */
fun showModal(options: ShowModalOptions) {
    val activity = UTSAndroid.uniActivity ?: return
    val builder = AlertDialog.Builder(activity)
        .setTitle(options.title)
        .setMessage(options.content)
        .setPositiveButton(options.confirmText ?: "确定") { _, _ ->
            options.success?.invoke(UniShowModalResult(confirm = true, cancel = false))
        }
    if (options.showCancel != false) {
        // The cancel label is fixed here; uni-app uses cancelText when given.
        builder.setNegativeButton("取消") { _, _ ->
            options.success?.invoke(UniShowModalResult(confirm = false, cancel = true))
        }
    }
    builder.show()
}

/** A ProgressDialog on the host activity with the title as its message; replaces one already shown. */
fun showLoading(options: ShowLoadingOptions) {
    val activity = UTSAndroid.uniActivity ?: return
    loading?.dismiss()
    val dialog = ProgressDialog(activity)
    dialog.setMessage(options.title)
    dialog.setCancelable(false)
    dialog.show()
    loading = dialog
}

fun hideLoading() {
    loading?.dismiss()
    loading = null
}

// Stand-in for the uni-app x runtime (io.dcloud.uts.UTSAndroid): app context, host activity and runtime permissions.
package io.dcloud.uts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

object UTSAndroid {
    private var appContext: Context? = null
    private var nextRequestCode = 1000
    private val pending = HashMap<Int, Pair<(Boolean, UTSArray<String>) -> Unit, (Boolean, UTSArray<String>) -> Unit>>()

    /** The host activity while it lives; set by the launcher activity in onCreate, cleared in onDestroy. */
    var uniActivity: Activity? = null
        set(value) {
            field = value
            if (value != null) {
                appContext = value.application
            }
        }

    /** The Application, kept from the last host activity. */
    fun getAppContext(): Context? {
        return appContext
    }

    fun checkSystemPermissionGranted(context: Activity, permissions: UTSArray<String>): Boolean {
        return permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }

    /** Asks for the permissions not yet granted; the answer comes through [onRequestPermissionsResult]. */
    fun requestSystemPermission(
        context: Activity,
        permissions: UTSArray<String>,
        success: (allRight: Boolean, grantedList: UTSArray<String>) -> Unit,
        fail: (doNotAskAgain: Boolean, deniedList: UTSArray<String>) -> Unit
    ) {
        if (checkSystemPermissionGranted(context, permissions)) {
            success(true, permissions)
            return
        }
        val requestCode = nextRequestCode++
        pending[requestCode] = Pair(success, fail)
        context.requestPermissions(permissions.toTypedArray(), requestCode)
    }

    /** Forwarded by the host activity's onRequestPermissionsResult. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val callbacks = pending.remove(requestCode) ?: return
        val granted = UTSArray<String>()
        val denied = UTSArray<String>()
        permissions.forEachIndexed { i, p ->
            if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(p) else denied.add(p)
        }
        // An empty answer means the request was interrupted: nothing was granted.
        if (grantResults.isNotEmpty() && denied.isEmpty()) {
            callbacks.first(true, granted)
        } else {
            callbacks.second(false, denied)
        }
    }

    /** Opens the app's details page in the system settings. */
    fun gotoSystemPermissionActivity(context: Activity, permissions: UTSArray<String>) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }
}

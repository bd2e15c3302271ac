// Stand-in for uni-app x's host activity: starts the app's main() and hands back presses and permission answers to the host.
package io.dcloud.uniapp

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import io.dcloud.uniapp.framework.backPress
import io.dcloud.uts.UTSAndroid

open class UniAppActivity : Activity() {
    /** Calls the static `main()` of the class named by this activity's `uni.main` meta-data. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UTSAndroid.uniActivity = this
        val info = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
        val main = info.metaData.getString("uni.main")
        Class.forName(main).getMethod("main").invoke(null)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        backPress()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        UTSAndroid.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        if (UTSAndroid.uniActivity === this) {
            UTSAndroid.uniActivity = null
        }
        super.onDestroy()
    }
}

// Stand-in for uni-app x's ext-apis setStorageSync and getStorageSync: Android's SharedPreferences.
package io.dcloud.uniapp.extapi

import android.content.Context
import android.content.SharedPreferences
import io.dcloud.uts.UTSAndroid

private fun storage(): SharedPreferences {
    return UTSAndroid.getAppContext()!!.getSharedPreferences("uni-storage", Context.MODE_PRIVATE)
}

fun setStorageSync(key: String, data: String) {
    storage().edit().putString(key, data).apply()
}

/** The stored value, or "" when the key is absent. */
fun getStorageSync(key: String): Any? {
    return storage().getString(key, "")
}

// Stand-in for Play Core's update manager factory (the Play Core library is not served).
package com.google.android.play.core.appupdate

import android.content.Context

object AppUpdateManagerFactory {
    @JvmStatic
    fun create(context: Context) = AppUpdateManager()
}

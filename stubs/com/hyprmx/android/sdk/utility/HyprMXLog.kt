// Stand-in for HyprMX's logger (the HyprMX SDK is not served): writes to the Android log.
package com.hyprmx.android.sdk.utility

import android.util.Log

object HyprMXLog {
    private const val TAG = "HyprMX"

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }
}

// Stand-in for HyprMX's thread check (the HyprMX SDK is not served).
package com.hyprmx.android.sdk.assert

import android.os.Looper

class ThreadAssert {
    /** Throws IllegalStateException when called off the main thread. */
    fun runningOnMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Not running on the main thread" }
    }
}

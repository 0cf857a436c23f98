package com.google.firebase.crashlytics

import android.util.Log

/**
 * Stand-in for the unserved Firebase Crashlytics: custom keys are kept for the process and a
 * recorded (non-fatal) exception is written to the log with them.
 */
class FirebaseCrashlytics private constructor() {

    private val keys = LinkedHashMap<String, String>()

    @Synchronized
    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    @Synchronized
    fun recordException(throwable: Throwable) {
        // Only writes to the log here; Crashlytics queues the non-fatal report for upload.
        Log.w(TAG, "non-fatal exception, keys $keys", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

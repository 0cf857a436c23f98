package com.google.firebase

import android.app.ActivityThread
import android.net.ConnectivityManager

/**
 * Helper of the Firebase stand-ins in stubs/ (Auth, Firestore, Storage and Remote Config are not
 * served). A stand-in keeps its state for one process, that is for the running Application
 * (Robolectric starts a new one for each test), and fails its network calls while the device has
 * no connected network, as the services do.
 */
internal class PerProcess<T : Any>(private val create: () -> T) {
    private var owner: Any? = null
    private var value: T? = null

    @Synchronized
    fun get(): T {
        val app = ActivityThread.currentApplication()
        val current = value
        if (current != null && (owner == null || app == null || app === owner)) {
            if (owner == null) owner = app
            return current
        }
        owner = app
        return create().also { value = it }
    }

    companion object {
        /** False only when the running Application's ConnectivityManager has no connected network. */
        @Suppress("DEPRECATION")
        fun isOnline(): Boolean {
            val app = ActivityThread.currentApplication() ?: return true
            val cm = app.getSystemService(ConnectivityManager::class.java) ?: return true
            return cm.activeNetworkInfo?.isConnected == true
        }
    }
}

package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.PerProcess
import java.io.File
import java.util.Properties

/**
 * Stand-in for the unserved Firebase Remote Config: fetchAndActivate reads the values from the
 * properties file named by the system property "firebase.remoteconfig.file" (set by a run or a
 * test; no property, no values) and makes them active, at most once per minimum fetch interval;
 * it fails while offline. A key without an active value gives "" or false.
 */
class FirebaseRemoteConfig private constructor() {

    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var active: Map<String, String> = emptyMap()
    private var lastFetchMillis: Long? = null

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Completes with true when the values made active differ from the ones before. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val now = System.currentTimeMillis()
        val last = lastFetchMillis
        if (last != null && now - last < settings.minimumFetchIntervalInSeconds * 1000) return Tasks.forResult(false)
        if (!PerProcess.isOnline()) {
            return Tasks.forException(FirebaseNetworkException("A network error has occurred (the device is offline)."))
        }
        val fetched = try {
            read()
        } catch (e: Exception) {
            return Tasks.forException(e)
        }
        lastFetchMillis = now
        val changed = fetched != active
        active = fetched
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = active[key] ?: ""

    /**
     * Only "true" in any case gives true here; Remote Config also takes 1, t, yes, y and on.
     */
    fun getBoolean(key: String): Boolean = active[key]?.trim().toBoolean()

    private fun read(): Map<String, String> {
        val path = System.getProperty(SOURCE_PROPERTY)?.takeIf { it.isNotEmpty() } ?: return emptyMap()
        val properties = Properties()
        File(path).reader().use { properties.load(it) }
        return properties.stringPropertyNames().associateWith { properties.getProperty(it) }
    }

    companion object {
        const val SOURCE_PROPERTY = "firebase.remoteconfig.file"

        private val instance = PerProcess { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance.get()
    }
}

// Stand-in for Play Core's in-app update manager (the Play Core library and the Play Store are
// not served). No update exists unless a caller (a test, or the start command) sets one with
// setUpdateState; the download's progress is reported by a caller through reportInstallState.
package com.google.android.play.core.appupdate

import android.app.Activity
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task

class AppUpdateManager internal constructor() {

    val appUpdateInfo: Task<AppUpdateInfo>
        get() = Tasks.forResult(AppUpdateInfo(availability, installStatus, allowedTypes))

    fun registerListener(listener: InstallStateUpdatedListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: InstallStateUpdatedListener) {
        listeners.remove(listener)
    }

    /** Starts the download of the offered update; its progress comes from reportInstallState. */
    fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, requestCode: Int): Boolean {
        // The activity and requestCode are ignored, so no screen opens and no onActivityResult
        // follows, unlike Play Core, which starts the Play Store's update screen for that request
        // code.
        if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || !info.isUpdateTypeAllowed(type)) {
            return false
        }
        availability = UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        flowsStarted++
        return true
    }

    /** Installs a downloaded update; afterwards none is offered. */
    fun completeUpdate(): Task<Void> {
        // Nothing restarts here, unlike Play Core, whose completeUpdate restarts the app to
        // install; only the state and the counter change.
        if (installStatus == InstallStatus.DOWNLOADED) {
            installStatus = InstallStatus.INSTALLED
            availability = UpdateAvailability.UPDATE_NOT_AVAILABLE
            updatesInstalled++
        }
        return Tasks.forResult(null)
    }

    companion object {
        private var availability = UpdateAvailability.UPDATE_NOT_AVAILABLE
        private var installStatus = InstallStatus.UNKNOWN
        private var allowedTypes = emptySet<Int>()
        private val listeners = LinkedHashSet<InstallStateUpdatedListener>()

        /** Number of update flows started and of updates installed, for a caller to read. */
        @JvmStatic
        var flowsStarted = 0
            private set
        @JvmStatic
        var updatesInstalled = 0
            private set

        /** Caller's hook: the update the store offers (availability and allowed AppUpdateType values). */
        @JvmStatic
        fun setUpdateState(
            updateAvailability: Int,
            installStatus: Int = InstallStatus.UNKNOWN,
            allowedTypes: Set<Int> = setOf(AppUpdateType.FLEXIBLE, AppUpdateType.IMMEDIATE)
        ) {
            availability = updateAvailability
            this.installStatus = installStatus
            this.allowedTypes = allowedTypes
        }

        /** Caller's hook: the download reports its state to every registered listener. */
        @JvmStatic
        fun reportInstallState(status: Int, bytesDownloaded: Long = 0, totalBytesToDownload: Long = 0) {
            installStatus = status
            val state = InstallState(status, bytesDownloaded, totalBytesToDownload)
            listeners.toList().forEach { it.onStateUpdate(state) }
        }

        @JvmStatic
        fun reset() {
            setUpdateState(UpdateAvailability.UPDATE_NOT_AVAILABLE, allowedTypes = emptySet())
            listeners.clear()
            flowsStarted = 0
            updatesInstalled = 0
        }
    }
}

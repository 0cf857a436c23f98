// Stand-in for Play Core's update info (the Play Core library is not served): a snapshot of the
// state that AppUpdateManager.setUpdateState was given.
package com.google.android.play.core.appupdate

class AppUpdateInfo internal constructor(
    private val updateAvailability: Int,
    private val installStatus: Int,
    private val allowedTypes: Set<Int>
) {
    fun updateAvailability() = updateAvailability
    fun installStatus() = installStatus
    fun isUpdateTypeAllowed(type: Int) = type in allowedTypes
}

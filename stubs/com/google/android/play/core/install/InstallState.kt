// Stand-in for Play Core's install progress report (the Play Core library is not served).
package com.google.android.play.core.install

/**
 * Lacks installErrorCode and packageName, which Play Core's InstallState also gives.
 */
class InstallState(
    private val installStatus: Int,
    private val bytesDownloaded: Long,
    private val totalBytesToDownload: Long
) {
    fun installStatus() = installStatus
    fun bytesDownloaded() = bytesDownloaded
    fun totalBytesToDownload() = totalBytesToDownload
}

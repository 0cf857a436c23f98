// Stand-in for Play Core's install states (the Play Core library is not served).
package com.google.android.play.core.install.model

/**
 * Lacks Play Core's PENDING, 1, and INSTALLING, 3.
 */
object InstallStatus {
    const val UNKNOWN = 0
    const val DOWNLOADING = 2
    const val INSTALLED = 4
    const val FAILED = 5
    const val CANCELED = 6
    const val DOWNLOADED = 11
}

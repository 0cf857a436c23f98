// Stand-in for Play Core's install listener (the Play Core library is not served).
package com.google.android.play.core.install

fun interface InstallStateUpdatedListener {
    fun onStateUpdate(state: InstallState)
}

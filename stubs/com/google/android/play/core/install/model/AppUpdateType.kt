// Stand-in for Play Core's in-app update types (the Play Core library is not served).
package com.google.android.play.core.install.model

object AppUpdateType {
    const val FLEXIBLE = 0
    const val IMMEDIATE = 1
}

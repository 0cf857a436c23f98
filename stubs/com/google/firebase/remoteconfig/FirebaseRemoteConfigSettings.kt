package com.google.firebase.remoteconfig

/** Stand-in for the unserved Firebase Remote Config: how often fetchAndActivate reads the source again. */
class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        /**
         * Defaults to 0 here; Remote Config's default is 12 hours.
         */
        var minimumFetchIntervalInSeconds = 0L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

package com.google.firebase.firestore

/** Stand-in for the unserved Cloud Firestore: the client settings (the in-memory store keeps all). */
class FirebaseFirestoreSettings private constructor(val cacheSizeBytes: Long) {

    class Builder {
        private var cacheSizeBytes = 100L * 1024 * 1024

        /**
         * Takes any value; Firestore rejects below 1 MB unless unlimited.
         */
        fun setCacheSizeBytes(bytes: Long) = apply { cacheSizeBytes = bytes }

        fun build() = FirebaseFirestoreSettings(cacheSizeBytes)
    }

    companion object {
        const val CACHE_SIZE_UNLIMITED = -1L
    }
}

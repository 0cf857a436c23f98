package com.google.firebase.storage

import java.io.File

/**
 * Stand-in for the unserved Cloud Storage for Firebase: serves the files of a local folder, the
 * bucket, named by the system property "firebase.storage.dir" (set by a run or a test; read at
 * each call). Object paths are paths below that folder.
 */
class FirebaseStorage private constructor() {

    val reference: StorageReference get() = StorageReference("")

    companion object {
        const val FOLDER_PROPERTY = "firebase.storage.dir"

        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance

        internal fun folder(): File? = System.getProperty(FOLDER_PROPERTY)?.takeIf { it.isNotEmpty() }?.let(::File)
    }
}

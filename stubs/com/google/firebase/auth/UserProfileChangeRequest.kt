package com.google.firebase.auth

import android.net.Uri

/** Stand-in for the unserved Firebase Auth: the profile values that updateProfile writes. */
class UserProfileChangeRequest private constructor(val displayName: String?, val photoUri: Uri?) {

    class Builder {
        private var displayName: String? = null
        private var photoUri: Uri? = null

        fun setDisplayName(name: String?) = apply { displayName = name }

        fun setPhotoUri(uri: Uri?) = apply { photoUri = uri }

        fun build() = UserProfileChangeRequest(displayName, photoUri)
    }
}

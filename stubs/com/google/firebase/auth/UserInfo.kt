package com.google.firebase.auth

import android.net.Uri

/** Stand-in for the unserved Firebase Auth: one provider account linked to a FirebaseUser. */
class UserInfo internal constructor(
    val uid: String,
    val providerId: String,
    val displayName: String?,
    val photoUrl: Uri?,
    val email: String?
)

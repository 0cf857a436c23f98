package com.google.firebase.auth

/** Stand-in for the unserved Firebase Auth: makes a credential from a Google sign-in's ID token (the access token is not used). */
object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential =
        AuthCredential(PROVIDER_ID, idToken)
}

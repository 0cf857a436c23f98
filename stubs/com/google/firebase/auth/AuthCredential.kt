package com.google.firebase.auth

/** Stand-in for the unserved Firebase Auth: a provider's credential, as the sign-in flow hands it. */
open class AuthCredential internal constructor(val provider: String, internal val idToken: String?)

package com.google.firebase.auth

import com.google.firebase.FirebaseException

/** Stand-in for the unserved Firebase Auth: a credential already belongs to another account. */
class FirebaseAuthUserCollisionException(message: String) : FirebaseException(message)

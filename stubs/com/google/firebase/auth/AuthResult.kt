package com.google.firebase.auth

/** Stand-in for the unserved Firebase Auth: the result of a sign-in or link, the user it gives. */
class AuthResult internal constructor(val user: FirebaseUser?)

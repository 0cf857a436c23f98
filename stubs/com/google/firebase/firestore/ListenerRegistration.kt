package com.google.firebase.firestore

/** Stand-in for the unserved Cloud Firestore: stops a snapshot listener. */
fun interface ListenerRegistration {
    fun remove()
}

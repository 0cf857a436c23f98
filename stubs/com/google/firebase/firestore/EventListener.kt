package com.google.firebase.firestore

/** Stand-in for the unserved Cloud Firestore: receives a snapshot or an error. */
fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

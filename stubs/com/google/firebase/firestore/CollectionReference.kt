package com.google.firebase.firestore

/** Stand-in for the unserved Cloud Firestore: a collection of the in-memory store. */
class CollectionReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {

    /**
     * Joins without checks; Firestore throws on an invalid document path.
     */
    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")
}

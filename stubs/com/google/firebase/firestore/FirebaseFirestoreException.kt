package com.google.firebase.firestore

import com.google.firebase.FirebaseException

/** Stand-in for the unserved Cloud Firestore: a failed read. */
class FirebaseFirestoreException(message: String) : FirebaseException(message)

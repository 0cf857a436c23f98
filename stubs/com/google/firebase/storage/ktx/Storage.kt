package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

/** Stand-in for the unserved storage ktx extension: the Storage stand-in's instance. */
val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()

package com.google.firebase.storage

/** Stand-in for the unserved Cloud Storage for Firebase: the files listed under a path. */
class ListResult internal constructor(val items: List<StorageReference>)

package com.google.firebase.firestore

import com.google.gson.Gson

/** Stand-in for the unserved Cloud Firestore: a document's fields at one time (null when it doesn't exist). */
class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any?>?) {

    /** The fields mapped onto a class by name with Gson; null when the document doesn't exist. */
    fun <T> toObject(valueType: Class<T>): T? {
        val fields = data ?: return null
        val gson = Gson()
        // Gson ignores @PropertyName and getters, which Firestore's toObject uses.
        return gson.fromJson(gson.toJsonTree(fields), valueType)
    }
}

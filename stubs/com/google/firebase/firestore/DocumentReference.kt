package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.PerProcess
import com.google.gson.Gson

/**
 * Stand-in for the unserved Cloud Firestore: one document of the in-memory store. set() stores an
 * object's fields (or a map) as they serialise with Gson; get() needs a network, as a read of a
 * document that isn't cached does.
 */
class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {

    fun get(): Task<DocumentSnapshot> {
        if (!PerProcess.isOnline()) {
            return Tasks.forException(
                FirebaseFirestoreException("Failed to get document because the client is offline.")
            )
        }
        return Tasks.forResult(firestore.read(path))
    }

    fun set(data: Any): Task<Void?> {
        val gson = Gson()
        @Suppress("UNCHECKED_CAST")
        val fields = gson.fromJson(gson.toJsonTree(data), Map::class.java) as Map<String, Any?>
        firestore.write(path, fields)
        // Done at once; Firestore's task waits for server acknowledgement.
        return Tasks.forResult(null)
    }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.listen(path, listener)
}

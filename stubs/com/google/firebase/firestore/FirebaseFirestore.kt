package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.firebase.PerProcess

/**
 * Stand-in for the unserved Cloud Firestore: holds the documents of this process in memory
 * (path "collection/id" -> fields) and tells a document's snapshot listeners, on the main looper,
 * of its current state and of each write.
 */
class FirebaseFirestore private constructor() {

    /**
     * Can be set at any time here; Firestore throws once the instance has been used.
     */
    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    private val documents = HashMap<String, Map<String, Any?>>()
    private val listeners = HashMap<String, MutableList<EventListener<DocumentSnapshot>>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    @Synchronized
    internal fun read(path: String): DocumentSnapshot =
        DocumentSnapshot(path.substringAfterLast('/'), documents[path]?.let { HashMap(it) })

    @Synchronized
    internal fun write(path: String, fields: Map<String, Any?>) {
        documents[path] = fields
        listeners[path]?.toList()?.forEach { notify(path, it) }
    }

    @Synchronized
    internal fun listen(path: String, listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        listeners.getOrPut(path) { mutableListOf() }.add(listener)
        notify(path, listener)
        return ListenerRegistration { synchronized(this) { listeners[path]?.remove(listener) } }
    }

    /** Posts the document's current state to a listener that is still registered when it runs. */
    private fun notify(path: String, listener: EventListener<DocumentSnapshot>) {
        mainHandler.post {
            val registered = synchronized(this) { listeners[path]?.contains(listener) == true }
            if (registered) listener.onEvent(read(path), null)
        }
    }

    companion object {
        private val instance = PerProcess { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance.get()
    }
}

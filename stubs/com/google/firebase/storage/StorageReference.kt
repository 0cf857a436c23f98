package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.PerProcess
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Stand-in for the unserved Cloud Storage for Firebase: a path in the local folder that
 * FirebaseStorage serves. Calls fail while offline or when no folder is set.
 */
class StorageReference internal constructor(internal val path: String) {

    val name: String get() = path.substringAfterLast('/')

    fun child(pathString: String) =
        StorageReference(listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** The files directly below this path, by name; a path with none lists nothing. */
    fun listAll(): Task<ListResult> {
        val dir = try {
            local()
        } catch (e: Exception) {
            return Tasks.forException(e)
        }
        // Subfolders are dropped; Cloud Storage's listAll also returns them as prefixes.
        val files = dir.listFiles { f -> f.isFile }?.sortedBy { it.name }.orEmpty()
        return Tasks.forResult(ListResult(files.map { child(it.name) }))
    }

    /** Copies the object into destinationFile. */
    fun getFile(destinationFile: File): FileDownloadTask {
        val task = try {
            val source = local()
            // Fails with FileNotFoundException; Cloud Storage fails with a StorageException for a
            // missing object.
            if (!source.isFile) throw FileNotFoundException("Object does not exist at location: $path")
            source.copyTo(destinationFile, overwrite = true)
            Tasks.forResult(FileDownloadTask.TaskSnapshot())
        } catch (e: Exception) {
            Tasks.forException<FileDownloadTask.TaskSnapshot>(e)
        }
        return FileDownloadTask(task)
    }

    private fun local(): File {
        // Fails at once offline; Cloud Storage retries until its retry timeout.
        if (!PerProcess.isOnline()) throw FirebaseNetworkException("A network error has occurred (the device is offline).")
        val folder = FirebaseStorage.folder()
            ?: throw IOException("No storage folder: set the system property ${FirebaseStorage.FOLDER_PROPERTY}")
        return if (path.isEmpty()) folder else File(folder, path)
    }
}

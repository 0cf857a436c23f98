/*
 * Wraps a task already finished when getFile returns; Cloud Storage's FileDownloadTask downloads
 * after the call and also reports progress and can be paused or cancelled.
 */
package com.google.firebase.storage

import android.app.Activity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

/**
 * Stand-in for the unserved Cloud Storage for Firebase: a download into a local file, a Task
 * whose listeners run as the served Task's do (on the main looper).
 */
class FileDownloadTask internal constructor(private val task: Task<TaskSnapshot>) : Task<FileDownloadTask.TaskSnapshot>() {

    /** The state of a finished download. */
    class TaskSnapshot internal constructor()

    override fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>) =
        apply { task.addOnSuccessListener(listener) }

    override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in TaskSnapshot>) =
        apply { task.addOnSuccessListener(activity, listener) }

    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in TaskSnapshot>) =
        apply { task.addOnSuccessListener(executor, listener) }

    override fun addOnFailureListener(listener: OnFailureListener) = apply { task.addOnFailureListener(listener) }

    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener) =
        apply { task.addOnFailureListener(activity, listener) }

    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener) =
        apply { task.addOnFailureListener(executor, listener) }

    override fun getException(): Exception? = task.exception

    override fun getResult(): TaskSnapshot = task.result

    override fun <X : Throwable> getResult(exceptionType: Class<X>): TaskSnapshot = task.getResult(exceptionType)

    override fun isCanceled() = task.isCanceled

    override fun isComplete() = task.isComplete

    override fun isSuccessful() = task.isSuccessful
}

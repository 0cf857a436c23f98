/*
 * Logs the outcome of MainActivity's instance-ID request through Utils.showLog: the failure under
 * the activity's TAG, or else the notification token.
 */
package com.braretro.androidbreakdown.mainactivity

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import com.braretro.androidbreakdown.utils.Utils

class InstanceIdCompleteListener(private val activity: MainActivity): OnCompleteListener<InstanceIdResult> {

  override fun onComplete(task: Task<InstanceIdResult>) {
    if (!task.isSuccessful) {
      Utils.showLog(
        activity.TAG,
        "getInstanceId failed " + task.exception,
        activity.applicationContext
      )
      // Returning here keeps a failed task's result from being read.
      return
    }

    val token = task.result?.token
    Utils.showLog("notification_token", token, activity.applicationContext)
  }
}

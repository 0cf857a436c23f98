package com.google.firebase.dynamiclinks

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for the unserved Firebase Dynamic Links: the link that opened the app is the intent's
 * data; an intent without data has no link.
 */
class FirebaseDynamicLinks private constructor() {

    /**
     * Returns the intent's data as the link; Dynamic Links resolves the dynamic link to its deep
     * link.
     */
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> =
        Tasks.forResult(intent?.data?.let { PendingDynamicLinkData(it) })

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}

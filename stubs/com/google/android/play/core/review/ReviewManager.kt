// Stand-in for Play Core's in-app review (the Play Core library and the Play Store are not
// served): requests succeed and the review flow shows nothing; it only counts what it was asked.
package com.google.android.play.core.review

import android.app.Activity
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.tasks.Task

class ReviewManager internal constructor() {

    fun requestReviewFlow(): Task<ReviewInfo> {
        requests++
        return Tasks.forResult(ReviewInfo())
    }

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
        launches++
        return Tasks.forResult(null)
    }

    companion object {
        /** Review flows requested and launched in this process, for a caller to read. */
        @JvmStatic
        var requests = 0
            private set
        @JvmStatic
        var launches = 0
            private set
    }
}

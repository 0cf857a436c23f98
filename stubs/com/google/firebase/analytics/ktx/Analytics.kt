package com.google.firebase.analytics.ktx

import android.os.Bundle
import android.util.Log
import com.google.firebase.ktx.Firebase

/**
 * Stand-in for the unserved analytics ktx extension. The served FirebaseAnalytics takes its
 * context from an initialised FirebaseApp, which this app (no google-services values) never has,
 * so the extension hands back an event log: each event and its parameters go to the log.
 */
val Firebase.analytics: AnalyticsEventLog
    get() = AnalyticsEventLog

object AnalyticsEventLog {
    fun logEvent(name: String, params: Bundle?) {
        val values = params?.keySet()?.joinToString { "$it=${params.get(it)}" }.orEmpty()
        Log.i("FirebaseAnalytics", "event $name {$values}")
    }
}

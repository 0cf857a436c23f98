/*
 * Turns incoming Firebase push messages into system notifications whose tap opens the app.
 * onMessageReceived checks the data payload for a video id, then "lesson_id", then a URL link, and
 * only the first key found picks the branch. It passes the notification block's title and body,
 * along with that value, to a show method. Video and lesson taps rebuild a back stack of
 * MainActivity, asked to sync its database, under SplashLoginActivity carrying the id. URL taps
 * open SplashLoginActivity alone.
 */
package com.braretro.androidbreakdown.firebase

import android.app.PendingIntent
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.braretro.androidbreakdown.mainactivity.MainActivity
import com.braretro.androidbreakdown.splashlogin.SplashLoginActivity
import com.braretro.androidbreakdown.utils.Constant
import com.braretro.androidbreakdown.utils.NotificationHelper
import com.braretro.androidbreakdown.utils.Utils
import com.braretro.androidbreakdown.videos.videodetail.VideoDetailActivity

/**
 * This class receive notification payload and show notification to the user
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Assigned at the start of every onMessageReceived call, before any show method reads it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var notificationHelper : NotificationHelper

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        notificationHelper = NotificationHelper(this)
        // A payload holding none of the three keys falls through every branch and shows nothing.
        if (remoteMessage.data.containsKey(VideoDetailActivity.VIDEO_ID)) {
            // A message with data but no notification block has no body, so nothing is shown.
            showVideoNotification(remoteMessage.notification?.title, remoteMessage.notification?.body, remoteMessage.data[VideoDetailActivity.VIDEO_ID])
        } else if (remoteMessage.data.containsKey("lesson_id")) {
            showLessonNotification(remoteMessage.notification?.title, remoteMessage.notification?.body, remoteMessage.data["lesson_id"])
        } else if (remoteMessage.data.containsKey(Constant.URL_LINK)) {
            showURLNotification(remoteMessage.notification?.title, remoteMessage.notification?.body, remoteMessage.data[Constant.URL_LINK])
        }
    }

    // This method shows video category notification
    private fun showVideoNotification(title: String?, msg: String?, videoId: String?) {
        // The title may be null; only the body and the id are required.
        if (msg != null && videoId != null) {
            val parentIntent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(MainActivity.SYNC_DB, true)
            }
            val videoIntent = Intent(this, SplashLoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(VideoDetailActivity.VIDEO_ID, videoId)
            }
            // getActivities puts the last intent on top and the first beneath it, so Back from the
            // splash screen lands on MainActivity with SYNC_DB set to true.
            val intentArray = arrayOf(parentIntent, videoIntent)
            // Each notification gets its own request code, so FLAG_CANCEL_CURRENT never cancels the
            // pending intent of an earlier one that is still shown.
            val pendingIntent = PendingIntent.getActivities(
                this, System.currentTimeMillis().toInt(),
                intentArray, PendingIntent.FLAG_CANCEL_CURRENT
            )
            notificationHelper.createNotification(title, msg, pendingIntent, NotificationHelper.VIDEO_NOTIFICATION)
        }
    }

    // This method shows lesson category notifications
    private fun showLessonNotification(title: String?, msg: String?, lessonId: String?) {
        if (msg != null && lessonId != null) {
            val parentIntent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(MainActivity.SYNC_DB, true)
            }
            val lessonintent = Intent(this, SplashLoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("lesson_id", lessonId)
            }
            val intentArray : Array<Intent> = arrayOf(parentIntent, lessonintent)
            // toInt keeps only the low 32 bits of the millisecond clock, so the request code can
            // wrap to a negative number, but it still changes every millisecond.
            val pendingIntent = PendingIntent.getActivities(this, System.currentTimeMillis().toInt(),intentArray, PendingIntent.FLAG_CANCEL_CURRENT)
            notificationHelper.createNotification(title, msg, pendingIntent, NotificationHelper.LESSON_NOTIFICATION)
        }
    }

    // This method shows general category notifications
    private fun showURLNotification(title: String?, msg: String?, urlLink: String?) {
        if (msg != null && urlLink != null) {
            val intent = Intent(this, SplashLoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(Constant.URL_LINK, urlLink)
            }
            // With no parent intent here, FLAG_ACTIVITY_CLEAR_TASK leaves the splash screen as the
            // only activity in the task.
            val pendingIntent = PendingIntent.getActivity(this, System.currentTimeMillis().toInt(),intent, PendingIntent.FLAG_CANCEL_CURRENT)
            notificationHelper.createNotification(title, msg, pendingIntent, NotificationHelper.GENERAL_NOTIFICATION)
        }
    }

    /**
     * The refreshed token is only logged here; nothing stores it or sends it on.
     */
    override fun onNewToken(token: String) {
        Utils.showLog("notification token", "Refreshed token received", null)
    }
}

/*
 * Drives the app's Firebase messaging service by hand under Robolectric and checks what tapping
 * the notification it posts would start. receive builds a message with notification title and body
 * plus one data pair, and hands it to a newly set up service, which posts into the shadowed
 * NotificationManager. tap fires the newest notification's content intent and reads back every
 * activity intent that PendingIntent carried. The last test builds MainActivity with Pref's
 * developer mode set and a Google user signed in, then waits for the toast that reports the
 * instance-id result.
 */
package com.braretro.androidbreakdown.push

import android.app.NotificationManager
import com.braretro.androidbreakdown.TestApp
import com.braretro.androidbreakdown.firebase.MyFirebaseMessagingService
import com.braretro.androidbreakdown.mainactivity.MainActivity
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.splashlogin.SplashLoginActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** A message with a notification block (title, body) and the given data, as FCM delivers it. */
    private fun receive(key: String, value: String) {
        // A new service instance for each message, and the message goes straight to
        // onMessageReceived rather than through any delivery path.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("0@fcm.googleapis.com").addData(key, value)
                .addData("gcm.n.e", "1").addData("gcm.n.title", "New $key").addData("gcm.n.body", "Tap it").build()
        )
    }

    /** What the tap on the latest notification starts: class and extras of each activity. */
    private fun tap(): List<String> {
        // This relies on last() being the notification the preceding receive posted, so each tap
        // reads the one just shown.
        val tap = notifications.allNotifications.last().contentIntent
        tap.send()
        // savedIntents holds every intent inside the PendingIntent in order, so a stacked pair
        // shows as two strings. Flattening component and extras to text lets the tests compare
        // whole lists.
        return shadowOf(tap).savedIntents.map { "${it.component!!.shortClassName} ${it.extras}" }
    }

    @Test
    fun videoMessageShowsANotificationThatOpensTheSplashWithSyncBehind() {
        receive("video_id", "v42")
        assertEquals("New video_id", shadowOf(notifications.allNotifications.single()).contentTitle)
        // The tap starts two activities: MainActivity with sync_db=true underneath, and the splash
        // on top carrying the message's video_id.
        assertEquals(listOf(".mainactivity.MainActivity Bundle[{sync_db=true}]",
            ".splashlogin.SplashLoginActivity Bundle[{video_id=v42}]"), tap())
        // Of the starts that send() recorded, the one read here is the splash, the top of the
        // pair.
        assertEquals(SplashLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun lessonAndUrlMessagesCarryTheirExtrasAndOtherKeysShowNothing() {
        receive("lesson_id", "12")
        assertEquals(listOf(".mainactivity.MainActivity Bundle[{sync_db=true}]",
            ".splashlogin.SplashLoginActivity Bundle[{lesson_id=12}]"), tap())
        receive("url_link", "https://example.org/a")
        // A url_link message gets no MainActivity entry with sync_db, only the splash carrying the
        // link.
        assertEquals(listOf(".splashlogin.SplashLoginActivity Bundle[{url_link=https://example.org/a}]"), tap())
        // One notification each for the lesson and link messages.
        assertEquals(2, notifications.size())
        receive("topic", "news")
        // A topic key is not one the service shows, so the count stays at two.
        assertEquals(2, notifications.size())
        // A data-only message has no body to show.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("0@fcm.googleapis.com").addData("video_id", "v42").build())
        assertEquals(2, notifications.size())
    }

    @Test
    fun startLogsTheInstanceIdResult() {
        Pref.setDeveloperMode(app, true)
        TestApp.signInGoogle()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // No Play services here: the served firebase-iid fails, and the listener logs that.
        val failure = "MainActivity: getInstanceId failed java.io.IOException: MISSING_INSTANCEID_SERVICE"
        // The result reaches the listener asynchronously, so the test polls with a bound of 20,
        // and the assert after it turns a timeout into a failure.
        TestApp.await(20) { ShadowToast.showedToast(failure) }
        assertTrue(ShadowToast.showedToast(failure))
    }
}

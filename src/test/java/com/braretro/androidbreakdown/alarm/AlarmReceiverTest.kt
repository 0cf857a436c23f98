/*
 * Drives AlarmReceiver under Robolectric by broadcasting its custom action, then reading the
 * shadow AlarmManager and NotificationManager to see what it posted and scheduled. Each test
 * starts with the content server stopped and a fresh database, so the notification text depends
 * only on what the test sets up. fire sends the broadcast, shown turns every posted notification
 * into its title and text joined by a newline, and nextAlarm requires exactly one pending alarm
 * about six hours ahead. Which message the receiver posts follows the reward and interview dates
 * stored in Pref.
 */
package com.braretro.androidbreakdown.alarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import com.braretro.androidbreakdown.TestApp
import com.braretro.androidbreakdown.alarmmanager.AlarmReceiver
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.database.Lesson
import com.braretro.androidbreakdown.mainactivity.MainActivity
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.splashlogin.SplashLoginActivity
import com.braretro.androidbreakdown.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {

    /**
     * Getters rather than stored values, so each access reads the Application and system services
     * of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** No server or lessons of an earlier test: the next-lesson text comes from this test's table. */
    @Before
    fun setUp() {
        TestApp.stopContent()
        TestApp.freshDatabase()
    }

    private fun fire() {
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java).setAction(AlarmReceiver.CUSTOM_INTENT))
        TestApp.idle()
    }

    private fun shown() = notifications.allNotifications.map { "${shadowOf(it).contentTitle}\n${shadowOf(it).contentText}" }

    /** The single pending alarm, checked to fire about six hours from now. */
    private fun nextAlarm() = alarms.scheduledAlarms.single().also {
        // The delta is 60 000 ms, so the trigger must land within a minute of now plus 21 600 000
        // ms; a trigger 21 630 000 ms ahead passes.
        assertEquals(6 * 3600_000.0, (it.triggerAtTime - System.currentTimeMillis()).toDouble(), 60_000.0)
    }

    @Test
    fun startSetsTheAlarmWhoseCoinsNotificationOpensTheSplash() {
        fire() // an earlier reminder is still shown
        TestApp.signInGoogle()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        TestApp.idle()
        // The reminder posted by the first fire is gone once MainActivity is set up, so nothing is
        // showing before the alarm runs.
        assertEquals(0, notifications.size())

        // Sends the PendingIntent of the alarm that MainActivity scheduled, as the system would
        // when the alarm goes off.
        nextAlarm().operation!!.send()
        TestApp.idle()
        assertEquals(listOf("Your daily coins are ready\nCollect now!"), shown())
        notifications.allNotifications.single().contentIntent.send()
        // Tapping the coins notification starts the splash screen, not MainActivity.
        assertEquals(SplashLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // After the alarm has run, one alarm is again pending six hours ahead, so each firing
        // schedules the next one.
        nextAlarm()
    }

    @Test
    fun interviewFollowsTheTakenRewardThenNextLessonOrTip() {
        // With today's reward already taken, the receiver moves on to the interview message.
        Pref.setLastRewardDate(app, Utils.getDate())
        fire()
        assertEquals(listOf("Your daily interview question is ready\nCheck it now!"), shown())

        // Room rejects database work on the main thread, so the lesson is inserted from a worker
        // thread that is joined before the test goes on.
        thread {
            AppDatabase(app).lessonDao().insertRecord(Lesson(7, "Intents", 10, 1, "kotlin", "Basics", "<lesson/>", "2021"))
        }.join()
        Pref.setLastInterviewQADate(app, Utils.getDate())
        // Clearing the first notification lets shown().single() see only the one posted by the
        // second broadcast.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        fire()
        // Waits for a notification, because the next-lesson text is read from the database.
        TestApp.await(5) { notifications.size() > 0 }
        val (title, body) = shown().single().split("\n", limit = 2)
        // With both the reward and the interview taken today, the message is either the
        // next-lesson reminder naming Intents or some other non-empty tip, but never the interview
        // message again.
        if (title == "Got 5 minutes?") assertEquals("Your next lesson is Intents", body)
        else assertTrue(title, body.isNotEmpty() && title != "Your daily interview question is ready")
        nextAlarm()
    }
}

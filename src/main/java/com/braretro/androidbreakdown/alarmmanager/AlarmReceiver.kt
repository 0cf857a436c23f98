/*
 * Shows a periodic reminder notification and schedules the next one. On each alarm, onReceive
 * picks exactly one message in priority order: the daily-coins reminder if the stored reward date
 * is not today, else the interview-question reminder, else a random line or the user's next
 * unpurchased lesson. Whatever it shows, it reschedules the alarm six hours ahead. The companion's
 * setAlarm always cancels first through the same PendingIntent, with the same component, action
 * and request code 0, so only one alarm is pending at a time.
 */
package com.braretro.androidbreakdown.alarmmanager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.splashlogin.SplashLoginActivity
import com.braretro.androidbreakdown.utils.NotificationHelper
import com.braretro.androidbreakdown.utils.Utils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlarmReceiver : BroadcastReceiver() {
    val TAG = "AlarmReceiver"
    val NEXT_LESSON = "next_lesson"

    override fun onReceive(context: Context, intent: Intent) {
        val notificationHelper = NotificationHelper(context)
        val notificationIntent = Intent(context, SplashLoginActivity::class.java)
        // Tapping any of these notifications starts a fresh task at the splash screen instead of
        // returning to an existing back stack.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0)

        val rewardDate = Pref.lastRewardDate(context)
        val interviewDate = Pref.lastInterviewQADate(context)
        when {
            // A null or empty date, or any stored string that differs from Utils.getDate(), counts
            // as not claimed today, so this reminder wins over every other message.
            rewardDate.isNullOrEmpty() || rewardDate != Utils.getDate() -> {
                notificationHelper.createNotification(
                    "Your daily coins are ready",
                    "Collect now!",
                    pendingIntent
                )
                Firebase.analytics.logEvent("notification_daily_coins_show", null)
            }
            // Reached only when the reward was already collected today, so at most one
            // notification is shown per alarm.
            interviewDate.isNullOrEmpty() || interviewDate != Utils.getDate() -> {
                notificationHelper.createNotification(
                    "Your daily interview question is ready",
                    "Check it now!",
                    pendingIntent
                )
                Firebase.analytics.logEvent("notification_interview_show", null)
            }
            else -> {
                // Three of the ten entries are NEXT_LESSON, so about 3 times in 10 the next-lesson
                // path runs instead of a fixed message.
                val random = getRandomDescription()
                if (random == NEXT_LESSON) {
                    showNextLessonNotification(context, notificationHelper, pendingIntent)
                } else {
                    // Every non-lesson entry holds exactly one newline, so content[0] becomes the
                    // title and content[1] the body.
                    val content = random.split("\n")
                    notificationHelper.createNotification(
                        content[0],
                        content[1],
                        pendingIntent
                    )
                }
            }
        }


        // Rescheduled with force = false on every path, including when the next-lesson lookup
        // later shows nothing.
        setAlarm(context, false)

    }

    private fun showNextLessonNotification(
        context: Context,
        notificationHelper: NotificationHelper,
        pendingIntent: PendingIntent
    ) {
        // The database query runs in a coroutine, so onReceive returns before it finishes. Any
        // failure is only logged, and an empty result shows no notification for this alarm.
        GlobalScope.launch {
            try {
                val lessons =
                    AppDatabase(context).lessonDao()
                        .getNotPurchasedLessons()
                if (lessons.isNotEmpty()) {
                    // Uses the first lesson in whatever order getNotPurchasedLessons returns.
                    val lesson = lessons.first()
                    notificationHelper.createNotification(
                        "Got 5 minutes?",
                        "Your next lesson is ${lesson.lessonName}",
                        pendingIntent
                    )
                }
            } catch (e: Throwable) {
                Utils.showLog(TAG, e.message, context)
            }
        }
    }

    companion object {
        val CUSTOM_INTENT = "com.test.intent.action.ALARM"

        fun setAlarm(ctx: Context, force: Boolean) {
            // Clearing the previous alarm first keeps repeated calls from stacking alarms.
            cancelAlarm(ctx)
            val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Fires right away when forced, otherwise six hours from now
            var triggerTime = System.currentTimeMillis()
            if (!force) {
                // 1000 × 60 × 60 × 6 = 21,600,000 ms, which is six hours and well within Int range
                // before it is added to the Long.
                triggerTime += 1000 * 60 * 60 * 6
            }

            // Below KitKat, set already fires at the exact time. KitKat up to M uses setExact, and
            // from M on setExactAndAllowWhileIdle also fires while the device is idle.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent(ctx))
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent(ctx))
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent(ctx))
            }
        }

        fun cancelAlarm(ctx: Context) {
            val alarm = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarm.cancel(pendingIntent(ctx))
        }

        fun pendingIntent(ctx: Context): PendingIntent {
            val i = Intent(ctx, AlarmReceiver::class.java)
            i.action = CUSTOM_INTENT
            // FLAG_CANCEL_CURRENT replaces any existing matching PendingIntent on each call.
            // Because the intent matches by component and action, cancelAlarm can still cancel the
            // alarm that setAlarm registered.
            return PendingIntent.getBroadcast(ctx, 0, i, PendingIntent.FLAG_CANCEL_CURRENT)
        }
    }

    private fun getRandomDescription(): String {
        // shuffled().first() picks one of the ten entries with equal chance, so each fixed message
        // has a 1 in 10 chance.
        return listOf(
            NEXT_LESSON,
            "If (you.wantToLearnAndroid)\n{tapHere(); learnAndroid();}",
            "Everyone starts as a beginner\nPractice today to build your android skills",
            "Learn something new today\nJump into your next step",
            NEXT_LESSON,
            "If you are not too busy\nComplete a lesson today to refresh you knowledge",
            "Try a quick lesson today\nTo help refresh you android knowledge",
            "Android jobs pay $76,744 on average\nKeep learning today to build in-demand career",
            NEXT_LESSON,
            "Keep up the great work!\nTry a lesson today to build your learning habit"
        ).shuffled().first()
    }
}

/*
 * Groups string constants for the notification events of lessons, videos, interviews and daily
 * coins.
 */
package com.braretro.androidbreakdown.utils.analytics

object AnalyticsNotification {
    const val NOTIFICATION_LESSON_OPEN = "notification_lesson_open"
    const val NOTIFICATION_VIDEO_OPEN = "notification_video_open"
    const val NOTIFICATION_INTERVIEW_SHOW = "notification_interview_show"
    const val NOTIFICATION_DAILY_COINS_SHOW = "notification_daily_coins_show"
}

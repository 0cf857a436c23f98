/*
 * Groups string constants for interview, login-skip and invite-friend clicks.
 */
package com.braretro.androidbreakdown.utils.analytics

object AnalyticsOthers {
    const val INTERVIEW_BUTTON_CLICK = "interview_button_click"
    const val LOGIN_SKIP_CLICK = "login_skip_click"
    const val INVITE_FRIEND_CLICK = "invite_friend_click"
}

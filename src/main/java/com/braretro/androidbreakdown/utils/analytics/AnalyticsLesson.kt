/*
 * Groups string constants for lesson events and the lesson name parameter.
 */
package com.braretro.androidbreakdown.utils.analytics

object AnalyticsLesson {
    const val LESSON_START_CLICK = "lesson_start_click"
    const val LESSON_NAME = "lesson_name"
    const val LESSON_DYNAMIC_LINK_OPEN = "lesson_dynamic_link_open"
}

/*
 * Groups the video event and parameter names that VideoListFragment passes to Firebase Analytics.
 */
package com.braretro.androidbreakdown.utils.analytics

object AnalyticsVideo {
    const val VIDEO_START_CLICK = "video_start_click"
    const val VIDEO_NAME = "video_name"
    const val VIDEO_DYNAMIC_LINK_OPEN = "video_dynamic_link_open"
}

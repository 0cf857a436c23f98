/*
 * Stores one integer badge count in the SharedPreferences passed in; reading gives 0 until a count
 * has been set.
 */
package com.braretro.androidbreakdown.pref

import android.content.SharedPreferences

class VideoPref(val pref: SharedPreferences) {

    val VIDEO_BADGE = "video_badge"

    fun setVideoBadge(count: Int) {
        pref.edit().putInt(VIDEO_BADGE, count).apply()
    }

    fun getVideoBadge(): Int {
        return pref.getInt(VIDEO_BADGE, 0)
    }
}

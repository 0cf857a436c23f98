/*
 * Holds shared string constants: a log tag, video detail field keys and a URL link key.
 */
package com.braretro.androidbreakdown.utils

object Constant {

    val TAG = "ab_logs"
    val VIDEO_APPDETAILS = "AppDetails"
    val VIDEO_TITLE = "Title"
    val VIDEO_LEVEL = "Level"
    val VIDEO_COINS = "Coins"
    val VIDEO_LINKS = "Links"
    val VIDEO_TIMESTAMPS = "TimeStamps"
    val URL_LINK = "url_link"
}

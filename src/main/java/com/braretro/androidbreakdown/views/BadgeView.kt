/*
 * Inflates view_badge into itself once, and setBadge then fills it from a BadgeDetail each time it
 * is called. The completed and incomplete groups are always set to opposite visibility. The name
 * goes into both, so each group shows the current badge whichever one is visible.
 */
package com.braretro.androidbreakdown.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.badge.BadgeDetail

/**
 * One badge (layout view_badge): the completed part, or the incomplete part with its progress.
 */
class BadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_badge, this, true)
    }

    fun setBadge(badge: BadgeDetail) {
        findViewById<View>(R.id.rl_completed).visibility = if (badge.isCompleted) View.VISIBLE else View.GONE
        findViewById<View>(R.id.rl_incomplete).visibility = if (badge.isCompleted) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.txt_badge_completed).text = badge.name
        findViewById<TextView>(R.id.txt_badge_incomplete).text = badge.name
        findViewById<TextView>(R.id.txt_desc).text = badge.desc
        // max is set before progress because ProgressBar clamps progress to its current max. For
        // example, progress 7 against an earlier max of 5 would show 5.
        findViewById<ProgressBar>(R.id.progressBar).apply {
            max = badge.max
            progress = badge.progress
        }
    }
}

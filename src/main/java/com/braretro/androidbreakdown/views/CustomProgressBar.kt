/*
 * Remembers the last progress asked for and applies it again after every change of max. Example:
 * setProgress(70) while max is 50 shows 50; a later setMax(100) applies 70 again, and 70 shows.
 */
package com.braretro.androidbreakdown.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat

/**
 * A horizontal progress bar whose colour is given as a colour resource. A progress set before the
 * max shows once the max is set (ProgressBar alone clamps it to the max it has at that moment).
 */
class CustomProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    private var requestedProgress = 0

    override fun setProgress(progress: Int) {
        requestedProgress = progress
        super.setProgress(progress)
    }

    override fun setMax(max: Int) {
        super.setMax(max)
        super.setProgress(requestedProgress)
    }

    fun setProgressColor(colorRes: Int) {
        // The tint replaces the progress colour. An id that names no colour resource makes
        // ContextCompat throw Resources.NotFoundException.
        progressTintList = ContextCompat.getColorStateList(context, colorRes)
    }
}

package com.braretro.androidbreakdown.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat

/**
 * A horizontal progress bar whose colour is given as a colour resource.
 */
class CustomProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    fun setProgressColor(colorRes: Int) {
        progressTintList = ContextCompat.getColorStateList(context, colorRes)
    }
}

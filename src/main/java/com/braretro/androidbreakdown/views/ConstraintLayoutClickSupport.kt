/*
 * While disableClick is set, onInterceptTouchEvent claims every touch, so children never see it.
 * onTouchEvent then consumes the touch, so views behind the layout do not get it either. Clearing
 * the flag hands both decisions back to ConstraintLayout.
 */
package com.braretro.androidbreakdown.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that can hold back every touch from its children while a request runs.
 */
class ConstraintLayoutClickSupport @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private var disableClick = false

    fun setDisableClick(disable: Boolean) {
        disableClick = disable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean =
        disableClick || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent?): Boolean = disableClick || super.onTouchEvent(event)
}

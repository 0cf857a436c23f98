/*
 * Inflates one answer row and holds whether it is the correct answer. setCorrect parses with
 * String.toBoolean, so only "true", in any letter case, marks the answer correct; anything else
 * counts as wrong. The click listener reads correct at tap time, so setCorrect and setOnSelect may
 * be called in either order.
 */
package com.braretro.androidbreakdown.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.braretro.androidbreakdown.R

/**
 * One lettered answer of a quiz card (layout lesson_detail_quiz_ans). A tap calls the correct or
 * the wrong callback, by the answer's correct attribute ("true" or "false").
 */
class CustomQuizTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var correct = false

    init {
        LayoutInflater.from(context).inflate(R.layout.lesson_detail_quiz_ans, this, true)
    }

    fun setCount(count: String) {
        findViewById<TextView>(R.id.txt_quiz_count).text = count
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.txt_quiz_ans).text = text
    }

    fun setCorrect(correct: String) {
        this.correct = correct.toBoolean()
    }

    fun setOnSelect(onCorrect: () -> Unit, onWrong: () -> Unit) {
        setOnClickListener { if (correct) onCorrect() else onWrong() }
    }
}

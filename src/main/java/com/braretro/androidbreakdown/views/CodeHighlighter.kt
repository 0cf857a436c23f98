package com.braretro.androidbreakdown.views

import android.content.Context
import android.util.AttributeSet
import com.pddstudio.highlightjs.HighlightJsView

/**
 * The code view of a lesson card: highlight.js in a web view.
 */
class CodeHighlighter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HighlightJsView(context, attrs)

// Stand-in for the bubbleshowcase library's builder (the library is not served): collects what
// one bubble shows; BubbleShowCaseSequence shows the bubbles.
package com.elconfidencial.bubbleshowcase

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Has no show() of its own, unlike the library's builder, so a bubble is shown only through
 * BubbleShowCaseSequence.
 */
class BubbleShowCaseBuilder(internal val activity: Activity) {
    internal var title = ""
    internal var description = ""
    internal var backgroundColor = Color.WHITE
    internal var textColor = Color.BLACK
    internal var targetView: View? = null
    internal var listener: BubbleShowCaseListener? = null
    internal var arrowPosition: BubbleShowCase.ArrowPosition? = null
    internal var highlightMode = BubbleShowCase.HighlightMode.VIEW_SURFACE

    fun title(title: String) = apply { this.title = title }
    fun description(description: String) = apply { this.description = description }
    fun backgroundColor(color: Int) = apply { backgroundColor = color }
    fun textColor(color: Int) = apply { textColor = color }
    fun targetView(view: View) = apply { targetView = view }
    fun listener(listener: BubbleShowCaseListener) = apply { this.listener = listener }
    fun arrowPosition(position: BubbleShowCase.ArrowPosition) = apply { arrowPosition = position }
    fun highlightMode(mode: BubbleShowCase.HighlightMode) = apply { highlightMode = mode }
}

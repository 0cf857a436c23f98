// Stand-in for the bubbleshowcase library's bubble (the library is not served): a dimmed layer
// over the activity's content with a box holding the title and description, placed below the
// target view, or above it when the arrow points to the bottom. A tap on the box goes to the
// listener's onBubbleClick (with no listener it dismisses the bubble), a tap on the dimmed layer
// to onTargetClick where the target lies under it, else to onBackgroundDimClick. The highlight mode is kept but not drawn.
package com.elconfidencial.bubbleshowcase

import android.graphics.Rect
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class BubbleShowCase internal constructor(
    private val builder: BubbleShowCaseBuilder,
    private val onDismissed: () -> Unit
) {
    /**
     * Only BOTTOM exists; the library also offers LEFT, RIGHT and TOP and draws an arrow, which
     * this stub never draws.
     */
    enum class ArrowPosition { BOTTOM }

    /**
     * Only VIEW_SURFACE exists; the library also has VIEW_LAYOUT.
     */
    enum class HighlightMode { VIEW_SURFACE }

    private var layer: FrameLayout? = null

    internal fun show() {
        val activity = builder.activity
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val density = activity.resources.displayMetrics.density
        val padding = (16 * density).toInt()

        val bubble = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(builder.backgroundColor)
            addView(TextView(activity).apply {
                text = builder.title
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(builder.textColor)
            })
            addView(TextView(activity).apply {
                text = builder.description
                setTextColor(builder.textColor)
            })
            // No close image is built, so nothing here ever calls onCloseActionImageClick, unlike
            // the library's bubble with its close button.
            setOnClickListener { builder.listener?.onBubbleClick(this@BubbleShowCase) ?: dismiss() }
        }

        // Target bounds relative to the content view.
        val contentAt = IntArray(2).also { content.getLocationInWindow(it) }
        val targetAt = IntArray(2).also { builder.targetView?.getLocationInWindow(it) }
        val target = Rect(targetAt[0] - contentAt[0], targetAt[1] - contentAt[1], 0, 0).apply {
            right = left + (builder.targetView?.width ?: 0)
            bottom = top + (builder.targetView?.height ?: 0)
        }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        if (builder.arrowPosition == ArrowPosition.BOTTOM) {
            params.gravity = Gravity.BOTTOM
            params.bottomMargin = (content.height - target.top).coerceAtLeast(0)
        } else {
            params.topMargin = target.bottom.coerceAtLeast(0)
        }

        layer = FrameLayout(activity).apply {
            setBackgroundColor(DIM_COLOR)
            var touchX = -1
            var touchY = -1
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    touchX = event.x.toInt()
                    touchY = event.y.toInt()
                }
                false
            }
            setOnClickListener {
                if (target.contains(touchX, touchY)) builder.listener?.onTargetClick(this@BubbleShowCase)
                else builder.listener?.onBackgroundDimClick(this@BubbleShowCase)
            }
            addView(bubble, params)
        }
        content.addView(layer, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    fun dismiss() {
        val shown = layer ?: return
        layer = null
        (shown.parent as? ViewGroup)?.removeView(shown)
        onDismissed()
    }

    private companion object {
        const val DIM_COLOR = 0x99000000.toInt()
    }
}

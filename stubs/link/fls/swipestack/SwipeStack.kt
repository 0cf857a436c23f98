// Stand-in for the swipestack library (not served): a FrameLayout that shows the adapter's cards
// one over the other, from the current position on. A horizontal fling on it, or a call to
// swipeTopViewToLeft / swipeTopViewToRight, removes the top card and tells the listener, which
// also hears onStackEmpty once the last card is gone.
package link.fls.swipestack

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.Adapter
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Unlike the swipestack library, which moves the top card with the finger, animates it off the
 * stack and reads stack settings such as the number of cards from XML attributes, this stub drops
 * the top card at once after a horizontal fling or a swipe call, always shows at most three cards
 * and passes the XML attributes only to FrameLayout.
 */
class SwipeStack @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var adapter: Adapter? = null
    private var listener: SwipeStackListener? = null

    /** Adapter position of the card on top. */
    var currentPosition = 0
        private set

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (abs(velocityX) <= abs(velocityY)) return false
            if (velocityX < 0) swipeTopViewToLeft() else swipeTopViewToRight()
            return true
        }
    })

    fun setAdapter(adapter: Adapter?) {
        this.adapter = adapter
        resetStack()
    }

    fun setListener(listener: SwipeStackListener?) {
        this.listener = listener
    }

    fun resetStack() {
        currentPosition = 0
        fillStack()
    }

    fun swipeTopViewToLeft() = swipe { listener?.onViewSwipedToLeft(it) }

    fun swipeTopViewToRight() = swipe { listener?.onViewSwipedToRight(it) }

    private fun swipe(report: (position: Int) -> Unit) {
        val count = adapter?.count ?: 0
        if (currentPosition >= count) return
        val swiped = currentPosition++
        fillStack()
        report(swiped)
        if (currentPosition >= count) listener?.onStackEmpty()
    }

    // The top card is added last, so it is drawn over the ones below it.
    private fun fillStack() {
        removeAllViews()
        val adapter = adapter ?: return
        val last = minOf(currentPosition + STACK_SIZE, adapter.count) - 1
        for (position in last downTo currentPosition) {
            addView(adapter.getView(position, null, this))
        }
    }

    // The stack watches every touch on its way to the cards, so a fling over a card swipes it.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handled = gestures.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev) || handled
    }

    interface SwipeStackListener {
        fun onViewSwipedToLeft(position: Int)
        fun onViewSwipedToRight(position: Int)
        fun onStackEmpty()
    }

    private companion object {
        const val STACK_SIZE = 3
    }
}

/*
 * Counts consecutive taps on a view and reports each count after the double-tap timeout. A touch
 * listener records a single-pointer press, drops it if the finger moves past touch slop early, and
 * on a release shorter than the long-press timeout either increments the count (near the previous
 * tap, soon enough) or restarts at one. Each release posts a delayed callback carrying that tap's
 * count.
 */
package normeno.keyboard.helper

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import listener.MultiTapListener
import kotlin.math.abs

class MultiTapDetector(view: View, onTapCountChanged: MultiTapListener) {
    private val handler = Handler()
    private val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout().toLong()
    private val tapTimeout = ViewConfiguration.getTapTimeout().toLong()
    private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
    private val viewConfiguration = ViewConfiguration.get(view.context)

    private var tapCount = 0

    /**
     * A time of zero marks no usable press, set by multi-touch or early movement.
     */
    private var downEvent = Event()

    private var lastTapEvent = Event()

    // The second argument is true when no further tap arrived before the delayed callback ran.
    private fun notifyTapCount(callback: MultiTapListener, tapCount: Int) {
        callback.invoke(tapCount, tapCount == this.tapCount)
    }


    init {
        view.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (motionEvent.pointerCount == 1) {
                        downEvent.copyFrom(motionEvent)
                    } else {
                        downEvent.clear()
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (motionEvent.eventTime - motionEvent.downTime < tapTimeout) {
                        val dx = abs(motionEvent.x - downEvent.x)
                        val dy = abs(motionEvent.y - downEvent.y)
                        if (dx > viewConfiguration.scaledTouchSlop || dy > viewConfiguration.scaledTouchSlop)
                            downEvent.clear()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // For example, a press at 1000 ms released at 1100 ms lasts 100 ms and counts
                    // only if the long-press timeout exceeds that.
                    if (downEvent.time > 0 && (motionEvent.eventTime - motionEvent.downTime) < longPressTimeout) {
                        if (lastTapEvent.time > 0 && (motionEvent.eventTime - lastTapEvent.time) < doubleTapTimeout) {
                            val dx = abs(motionEvent.x - lastTapEvent.x)
                            val dy = abs(motionEvent.y - lastTapEvent.y)
                            if (dx < viewConfiguration.scaledDoubleTapSlop && dy < viewConfiguration.scaledDoubleTapSlop) {
                                tapCount += 1
                            } else {
                                tapCount = 1
                            }
                        } else {
                            tapCount = 1
                        }
                        lastTapEvent.copyFrom(motionEvent)
                        // Copying into a local makes the posted lambda keep this tap's count;
                        // after two quick taps the first callback receives 1 while tapCount is 2,
                        // so it reports false.
                        val count = tapCount
                        handler.postDelayed({ notifyTapCount(onTapCountChanged, count) }, doubleTapTimeout)
                    }
                }
            }
            // Returning true consumes every event, so the view's own touch handling does not run.
            true
        }
    }

    @Keep
    data class Event(var time: Long = 0, var x: Float = 0f, var y: Float = 0f) {
        /**
         * Only time is reset, because the checks read zero time as empty.
         */
        fun clear() {
            time = 0
        }

        fun copyFrom(motionEvent: MotionEvent) {
            this.time = motionEvent.eventTime
            this.x = motionEvent.x
            this.y = motionEvent.y
        }
    }
}

/*
 * Checks MultiTapDetector on a plain view by dispatching down, move and up events by hand. A touch
 * that slides 200 px sideways must report nothing. A touch that stays in place must report one
 * tap, with count 1 and last true, once a second has passed.
 */
package normeno.keyboard.helper

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MultiTapDetectorTest {
    @Test
    fun aTapCountsButATapThatSlidesSidewaysDoesNot() {
        val view = View(RuntimeEnvironment.getApplication())
        val taps = mutableListOf<Pair<Int, Boolean>>()
        MultiTapDetector(view) { count, last -> taps += count to last }
        fun touch(slideX: Float) {
            val t = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, 10f + slideX, 10f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_UP, 10f + slideX, 10f, 0))
            // A second of idling lets anything the detector posted with a delay run before taps is
            // checked.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        }
        touch(slideX = 200f)
        assertEquals(emptyList<Pair<Int, Boolean>>(), taps)
        touch(slideX = 0f)
        assertEquals(listOf(1 to true), taps)
    }
}

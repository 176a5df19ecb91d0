/*
 * Builds a 1000 × 100 SlideLayout holding a 100 × 100 child, sends a down at x 50, then a move and
 * an up at the given x, and returns the start and finish events the listener saw. Measure and
 * layout are forced by hand so the sizes are known before the touches arrive. A drag to 990 is
 * expected to submit and a drag to 400 to cancel.
 */
package lib.page.core.ui.slidetounlock

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Dragging the thumb to the end finishes the slide; letting go short of it cancels. */
@RunWith(RobolectricTestRunner::class)
class SlideLayoutTest {

    /**
     * Builds a fresh activity and layout on every call, so the two drags share no state.
     */
    private fun slide(toX: Float): List<String> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = SlideLayout(activity)
        // The 100-wide child at the left edge is the thumb; the down at (50, 50) lands inside it.
        layout.addView(View(activity), FrameLayout.LayoutParams(100, 100))
        activity.setContentView(layout, FrameLayout.LayoutParams(1000, 100))
        // Measures and lays out directly so the widths exist without waiting for a layout pass.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 1000, 100)

        val events = mutableListOf<String>()
        layout.setSlideChangeListener(object : ISlideChangeListener {
            override fun onSlideStart(slider: SlideLayout) { events += "start" }
            override fun onSlideChanged(slider: SlideLayout, percentage: Float) {}
            override fun onSlideFinished(slider: SlideLayout, isSubmitted: Boolean) { events += "finished:$isSubmitted" }
        })
        // All three events share the down time t and are 10 ms apart.
        val t = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 50f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 50f, 0))
        return events
    }

    @Test
    fun fullDragFinishesShortDragCancels() {
        // Both drags report start once; only the finish flag differs, true near the end at 990 of
        // 1000 and false at 400. onSlideChanged is not recorded.
        assertEquals(listOf("start", "finished:true"), slide(990f))
        assertEquals(listOf("start", "finished:false"), slide(400f))
    }
}

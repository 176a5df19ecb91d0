/*
 * Makes a RecyclerView whose grid column count changes with a pinch, and lets an outside
 * GestureDetector claim touches. Touch events reach the scale detector through onTouchEvent. Its
 * listener records the span count when the pinch starts. Each onScale call then moves the count by
 * one column, kept between 2 and 5 and within one of that starting count. The layout manager must
 * be a GridLayoutManager before any pinch, because the listener casts it without a check.
 */
package lib.page.core.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.page.core.util.CLog

open class GestureRecyclerView : RecyclerView {
    constructor(context: Context) : this(context, null, 0) {

    }

    /**
     * When the assigned detector reports it handled the event, the touch is taken from child
     * views; otherwise normal RecyclerView interception decides.
     */
    public override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        if (this.detector != null && detector!!.onTouchEvent(motionEvent)) {
            return true
        }
        return super.onInterceptTouchEvent(motionEvent)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    ) {

    }

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    ) {

    }

    var detector: GestureDetector? = null


    private var mScaleFactor = 2.0f

    private val scaleListener: ScaleGestureDetector.SimpleOnScaleGestureListener =
        object : ScaleGestureDetector.SimpleOnScaleGestureListener() {

            override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
                val span = (layoutManager!! as GridLayoutManager).spanCount
                var i = span
                // Spreading the fingers (factor above 1) removes a column, and pinching in adds
                // one.
                if (scaleGestureDetector.scaleFactor > 1.0f) {
                    i = span - 1
                } else if (scaleGestureDetector.scaleFactor < 1.0f) {
                    i = span + 1
                }
                // Keep the span count between 2 and 5
                if (i < 2) {
                    i = 2
                } else if (i > 5) {
                    i = 5
                }
                // Example: a pinch that starts at 3 columns can reach 2 or 4 but never 5 in the
                // same gesture; the span != i check skips reassigning an unchanged count, such as
                // at a limit.
                if (Math.abs(i - startSpanCount) <= 1 && span != i) {
                    (layoutManager!! as GridLayoutManager).spanCount = i
                }
                return true
            }

            override fun onScaleBegin(scaleGestureDetector: ScaleGestureDetector): Boolean {
                // This is the baseline that onScale measures its one-step limit against.
                startSpanCount = (layoutManager!! as GridLayoutManager).spanCount
                CLog.w("set StartSpan : $startSpanCount")
                return super.onScaleBegin(scaleGestureDetector)
            }
        }
    /**
     * Property initializers run in declaration order, so scaleListener already exists when this
     * detector is built.
     */
    val mScaleDetector = ScaleGestureDetector(context, scaleListener)
    var startSpanCount: Int = 3

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        mScaleDetector.onTouchEvent(motionEvent)
        return super.onTouchEvent(motionEvent)
    }
}

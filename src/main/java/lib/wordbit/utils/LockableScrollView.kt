/*
 * A ScrollView where one flag, set through setScrollingEnabled, decides whether touches reach its
 * scrolling.
 */
package lib.wordbit.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/** A ScrollView whose scrolling by touch can be switched off (programmatic scrolling still works). */
class LockableScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    private var scrollable = true

    fun setScrollingEnabled(enabled: Boolean) {
        scrollable = enabled
    }

    fun isScrollingEnabled() = scrollable

    /**
     * With scrolling off, both methods return false without calling super. Touches then pass to
     * the children or the parent.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = scrollable && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = scrollable && super.onInterceptTouchEvent(ev)
}

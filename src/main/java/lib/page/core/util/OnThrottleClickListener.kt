/*
 * Wraps a click listener so a click passes through only when this instance's flag and the shared
 * ViewExtensions.canClick() both allow it. After interval milliseconds, a delayed post on the
 * clicked view sets the flag back.
 */
package lib.page.core.util

import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class OnThrottleClickListener(
    private val clickListener: View.OnClickListener,
    private val interval: Long = 300
) : View.OnClickListener {
    private var clickable = true

    override fun onClick(v: View?) {
        var isClickValid = clickable && ViewExtensions.canClick()
        if (isClickValid) {
            clickable = false
            v?.run {
                // The reset is posted before the delegate runs, so the interval is timed from the
                // click itself.
                postDelayed({
                    clickable = true
                }, interval)
                clickListener.onClick(v)
            }
        } else {
            lib.page.core.util.CLog.d("Prevent Double Click")
        }
    }
}

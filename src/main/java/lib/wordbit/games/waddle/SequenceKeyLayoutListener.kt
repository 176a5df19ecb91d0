/*
 * After the row's first layout pass, gives every WaddleTextView in the sequence a square size,
 * adds it to the row, then unregisters itself.
 */
package lib.wordbit.games.waddle

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

class SequenceKeyLayoutListener(
    private val layout: LinearLayout,
    private val sequence: Sequence<Any?>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val width = layout.width / 5
        val height = layout.height

        var iterator = sequence.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next() as WaddleTextView
            val lp = key.layoutParams as ViewGroup.MarginLayoutParams
            // The side is min(width/5, height) unless that is zero, in which case the larger is
            // used: width 500 and height 80 give 80.
            lp.width = minOf(width, height).takeUnless { it == 0 } ?: maxOf(width, height)
            lp.height = minOf(width, height).takeUnless { it == 0 } ?: maxOf(width, height)
            key.layoutParams = lp
            layout.addView(key)
        }

        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}

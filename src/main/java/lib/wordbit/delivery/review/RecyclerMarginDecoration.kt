package lib.wordbit.delivery.review

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the review rows: smallMargin between rows, bigMargin before the first and after the last.
 */
class RecyclerMarginDecoration(private val smallMargin: Int, private val bigMargin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.top = if (position == 0) bigMargin else smallMargin
        outRect.bottom = if (position == last) bigMargin else 0
    }
}

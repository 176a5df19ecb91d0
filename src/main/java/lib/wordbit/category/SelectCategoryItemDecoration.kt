package lib.wordbit.category

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.utils.UiUtil

/** Spacing of the picked-categories list in the dialog: 6dp between rows, 10dp after the last. */
class SelectCategoryItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = parent.adapter?.let { position == it.itemCount - 1 } == true
        outRect.bottom = UiUtil.dpToPx(if (last) 10 else 6)
    }
}

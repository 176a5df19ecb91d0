/*
 * Adds vertical spacing around rows of a category or learn level RecyclerView, chosen by view
 * type: normal rows get a 10-unit gap above, headers a 26-unit gap above except near the top, and
 * the last row a 10 dp gap below. Left and right are set to zero.
 */
package lib.wordbit.category

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.utils.UiUtil

class SpacingItemDecoration(
    private val isLearnLevel: Boolean,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val pixel = UiUtil.dpToPx(10)
        val headerPixel = UiUtil.dpToPx(10)
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, keeps the offsets
        // RecyclerView passed in.
        if (position == RecyclerView.NO_POSITION) return
        // Only the last adapter item gets extra space below it.
        val cnt = if (parent.adapter?.let { position == it.itemCount - 1 } == true) {
            pixel
        } else {
            0
        }
        when (parent.adapter?.getItemViewType(position)) {
            NewCategoryAdapter.ViewType.Normal.ordinal -> {
                outRect.top = lib.page.core.util.UiUtil.getPixel(10)
                outRect.left = 0
                outRect.right = 0
                outRect.bottom = cnt
            }

            NewCategoryAdapter.ViewType.Header.ordinal -> {
                // The first two positions keep their top offset untouched
                if (position != 0 && position != 1) {
                    outRect.top = lib.page.core.util.UiUtil.getPixel(26)
                }
                outRect.left = 0
                outRect.right = 0
                // The top header of the category list gets 26 below it; learn level headers and
                // later headers get 10.
                outRect.bottom = if (position == 0 && !isLearnLevel) {
                    lib.page.core.util.UiUtil.getPixel(26)
                } else {
                    headerPixel
                }
            }

            else -> {
                outRect.top = 0
                outRect.left = 0
                outRect.right = 0
                outRect.bottom = 0
            }
        }
    }
}

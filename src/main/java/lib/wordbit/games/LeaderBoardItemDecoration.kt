/*
 * Pads the bottom of the last list row by the current height of binding.myData, so the final entry
 * can scroll clear of that view.
 */
package lib.wordbit.games

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LeaderBoardItemDecoration(
    private val activity: LeaderBoardActivity
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // If myData has not been measured yet, its height is 0 and no padding is added.
        if (parent.getChildAdapterPosition(view) == (state.itemCount - 1)) {
            outRect.bottom = activity.binding.myData.height
        } else {
            outRect.bottom = 0
        }
    }
}

/*
 * Adds spacing around RecyclerView items under a LinearLayoutManager: half the given space on each
 * side of every item along the layout axis, plus extra header space on the first item and footer
 * space on the last.
 */
package com.telvilia.ads.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerSpacesItemDecoration(
    val headerPix: Int,
    spacePix: Int,
    val footPix: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Half goes on each side so that two neighbours add up to about spacePix; integer division
     * drops an odd pixel, so 5 gives 2 per side and a 4-pixel gap.
     */
    val gap = spacePix / 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Other layout managers get no added offsets.
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return

        val childPosition = parent.getChildAdapterPosition(view)
        val childCount = parent.adapter?.itemCount ?: 0

        val headerOffset = if (childPosition == 0) headerPix else 0
        // With an empty or missing adapter childCount is 0, so this compares against -1, which
        // matches the position of a view that has no adapter position.
        val footOffset = if (childPosition == childCount - 1) footPix else 0

        val orientation = layoutManager.orientation

        if (RecyclerView.VERTICAL == orientation){
            outRect.top += headerOffset + gap
            outRect.bottom += footOffset + gap

        }else {
            outRect.left += headerOffset + gap
            outRect.right += footOffset + gap
        }


    }
}

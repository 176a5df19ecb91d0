// Stand-in for the standalone scroll bar library (com.hieupt.android.standalonescrollbar, served only
// from JitPack): a thin view that draws a thumb at the attached list's scroll position.
package com.hieupt.android.standalonescrollbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StandaloneScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(128, 0, 0, 0) }
    private var offset = 0
    private var extent = 0
    private var range = 0

    /** Takes the list's scroll state; the bar redraws its thumb. */
    fun update(offset: Int, extent: Int, range: Int) {
        this.offset = offset
        this.extent = extent
        this.range = range
        visibility = if (range > extent) VISIBLE else INVISIBLE
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (range <= 0 || range <= extent) return
        val trackHeight = height.toFloat()
        val thumbHeight = (trackHeight * extent / range).coerceAtLeast(width.toFloat())
        val top = (trackHeight - thumbHeight) * offset / (range - extent).coerceAtLeast(1)
        canvas.drawRoundRect(0f, top, width.toFloat(), top + thumbHeight, width / 2f, width / 2f, thumbPaint)
    }
}

/** Makes the bar follow the list's vertical scroll. */
fun StandaloneScrollBar.attachTo(recyclerView: RecyclerView) {
    val follow = {
        update(
            recyclerView.computeVerticalScrollOffset(),
            recyclerView.computeVerticalScrollExtent(),
            recyclerView.computeVerticalScrollRange(),
        )
    }
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = follow()
    })
    recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> follow() }
    follow()
}

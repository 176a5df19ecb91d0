package lib.page.core.ui.slidetounlock

import android.graphics.Rect

/**
 * What a slider and a renderer read of one drag: where the touch went down, where the child stood
 * then, and the size of the parent; setProgress stores the progress they compute.
 */
interface ISlidingData {
    fun getStartX(): Int
    fun getStartY(): Int
    fun getChildStartRect(): Rect
    fun getParentDimen(): Dimen
    fun setProgress(progress: Float)

    class Dimen(@JvmField var width: Int = 0, @JvmField var height: Int = 0)
}

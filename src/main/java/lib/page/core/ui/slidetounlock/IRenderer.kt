package lib.page.core.ui.slidetounlock

import android.graphics.Point
import android.view.View

/**
 * How the dragged child is drawn. reset and finish return how long their animation runs, in ms.
 */
interface IRenderer {
    fun render(data: ISlidingData, view: View, progress: Float, p: Point)
    fun reset(data: ISlidingData, view: View): Int
    fun finish(data: ISlidingData, view: View): Int
    fun cancel()
}

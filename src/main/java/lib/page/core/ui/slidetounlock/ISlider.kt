package lib.page.core.ui.slidetounlock

import android.graphics.Point

/**
 * The path a slide follows: progress of a touch point, the point held on the path, and whether a
 * drag starts on the child.
 */
interface ISlider {
    fun progress(data: ISlidingData, x: Int, y: Int): Float
    fun constrain(data: ISlidingData, progress: Float, x: Int, y: Int): Point
    fun isInside(data: ISlidingData): Boolean
}

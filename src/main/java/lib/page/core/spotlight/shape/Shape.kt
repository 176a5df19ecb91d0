/*
 * Spotlight shapes implement this: draw renders at a point for an animation value, and duration
 * and interpolator drive that value.
 */
package lib.page.core.spotlight.shape

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

interface Shape {

  fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint)

  val duration: Long

  val interpolator: TimeInterpolator
}

/*
 * Converts dips to pixels and back by the context's display density, rounding to the nearest
 * integer.
 */
package com.chartboost.chartboostmediationsdk.utils

import android.content.Context
import kotlin.math.roundToInt

internal object Dips {
    private fun getDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    fun dipsToPixelsInt(length: Int, context: Context): Int {
        return (length * getDensity(context)).roundToInt()
    }

    fun pixelsToIntDips(length: Int, context: Context): Int {
        val density: Float = getDensity(context)
        // Zero density would make the division Infinity or NaN, which roundToInt rejects.
        if (density == 0f) return 0
        return (length / density).roundToInt()
    }
}

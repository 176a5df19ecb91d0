/*
 * Maps a context to a ratio, 0.72 when enabled and 0 otherwise; enabled returns false for every
 * context.
 */
package com.kakao.adfit.ui

import android.content.Context

internal abstract class RatioProvider {
    companion object {
        fun ratioFor(context: Context): Float =
            when (enabled(context)) {
                true -> 0.72f
                false -> 0f
            }

        private fun enabled(context: Context): Boolean = false
    }
}

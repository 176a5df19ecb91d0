/*
 * Models the rows of a learning-level list as a closed set: a header with a title resource and
 * count, and a selectable level row with display resources, count and background color.
 */
package lib.wordbit.category

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

sealed class LearnLevel {
    data class Normal(
        val index: Int = 0,
        val level: Int = 0,
        @DrawableRes val titleRes: Int = 0,
        @DrawableRes val iconRes: Int = 0,
        val count: Int = 0,
        @ColorInt val backgroundColor: Int = Color.WHITE,
        val selected: Boolean = false
    ): LearnLevel() {
        /**
         * Empty companion, which gives other code a place to attach extension functions to
         * LearnLevel.Normal.
         */
        companion object
    }

    data class Header(
        val titleRes: Int,
        val count: Int,
    ): LearnLevel()
}

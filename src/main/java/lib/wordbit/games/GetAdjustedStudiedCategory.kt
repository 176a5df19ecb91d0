package lib.wordbit.games

import lib.wordbit.data.user.DataManager

/**
 * The category the user has studied most. The beginner categories (ids below 100) are played as
 * one game category whose id is -1, so a beginner id comes back as -1. [canToast] tells whether the
 * caller may show a message; nothing here needs one.
 */
class GetAdjustedMostStudiedCategory {
    operator fun invoke(canToast: Boolean): Int = adjust(DataManager.getMostStudiedCategoryId())
    fun getAdjusted(canToast: Boolean): Int = invoke(canToast)
    fun getAdjustedId(canToast: Boolean): Int = invoke(canToast)
}

/**
 * The category the user studied last, adjusted like [GetAdjustedMostStudiedCategory].
 */
class GetAdjustedLastStudiedCategory {
    operator fun invoke(canToast: Boolean): Int = adjust(DataManager.getCurrentCategoryId())
    fun getAdjusted(canToast: Boolean): Int = invoke(canToast)
    fun getAdjustedId(canToast: Boolean): Int = invoke(canToast)
}

internal const val BEGINNER_CATEGORY_LIMIT = 100

private fun adjust(id: Int): Int = if (id < BEGINNER_CATEGORY_LIMIT) -1 else id

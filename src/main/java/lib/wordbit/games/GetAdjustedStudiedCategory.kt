package lib.wordbit.games

import lib.wordbit.data.user.DataManager

/**
 * The category the user has studied most. Beginner categories (ids below 100) are played as one
 * game category whose id is -1: with keepBeginnerId false a beginner id comes back as -1, with true
 * it comes back as it is.
 */
class GetAdjustedMostStudiedCategory {
    operator fun invoke(keepBeginnerId: Boolean): Int = adjust(DataManager.getMostStudiedCategoryId(), keepBeginnerId)
    fun getAdjusted(keepBeginnerId: Boolean): Int = invoke(keepBeginnerId)
    fun getAdjustedId(keepBeginnerId: Boolean): Int = invoke(keepBeginnerId)
}

/**
 * The category the user studied last, adjusted like [GetAdjustedMostStudiedCategory].
 */
class GetAdjustedLastStudiedCategory {
    operator fun invoke(keepBeginnerId: Boolean): Int = adjust(DataManager.getCurrentCategoryId(), keepBeginnerId)
    fun getAdjusted(keepBeginnerId: Boolean): Int = invoke(keepBeginnerId)
    fun getAdjustedId(keepBeginnerId: Boolean): Int = invoke(keepBeginnerId)
}

internal const val BEGINNER_CATEGORY_LIMIT = 100

private fun adjust(id: Int, keepBeginnerId: Boolean): Int =
    if (!keepBeginnerId && id < BEGINNER_CATEGORY_LIMIT) -1 else id

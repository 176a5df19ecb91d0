package lib.wordbit.games

import androidx.annotation.Keep

/**
 * Immutable pairing of a WordFlag, an item id and its stage.
 */
@Keep
data class FlaggedWord(
    val flag: AlphaCrossInfinityActivity.WordFlag,
    val itemId: Int,
    val addedAtStage: Int
)

package lib.wordbit.learnstatistics

/**
 * Pairs an item's numeric id with its word text.
 */
data class itemIdAndWord(
    val itemId: Int,
    val word: String
)

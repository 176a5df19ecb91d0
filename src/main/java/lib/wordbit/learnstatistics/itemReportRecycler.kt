package lib.wordbit.learnstatistics

/**
 * One statistics list row with item id, word and meaning, rendered by the adapter.
 */
data class itemReportRecycler(
    val itemId: Int,
    val word: String,
    val mean: String
)

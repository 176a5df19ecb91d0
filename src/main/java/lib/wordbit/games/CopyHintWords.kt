/*
 * Refreshes hint words with each item's current learn level and favorite flag, falling back to 0
 * and false when a word has no item.
 */
package lib.wordbit.games

import lib.wordbit.data.user.EditedDataManager

internal suspend fun List<HintWord>.copyHintWords(): List<HintWord> {
    return map { it.copy(
        learnLevel = it.item?.let { EditedDataManager.getLearnLevel(it.itemId) } ?: 0,
        isFavorite = it.item?.let { EditedDataManager.isFavorite(it.itemId) } ?: false,) }
}

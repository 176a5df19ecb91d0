/*
 * Maps hint words to copies whose learn level and favorite flag are read from EditedDataManager by
 * item id; words without an item get 0 and false.
 */
package lib.wordbit.games

import lib.wordbit.data.user.EditedDataManager

private val withEditedFlags = { words: List<HintWord> ->
    words.map {
        it.copy(
            learnLevel = it.item?.let { item ->
                EditedDataManager.getLearnLevel(
                    item.itemId
                )
            } ?: 0,
            isFavorite = it.item?.let { item ->
                EditedDataManager.isFavorite(
                    item.itemId
                )
            } ?: false
        )
    }
}

package lib.wordbit.data.user

import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3

/**
 * The user's own lists: learn levels (1 unknown, 2 uncertain, 3 learned, in the learnlevel table)
 * and the favourite and wrong-answer lists (EditedItems.Level, in the edited table).
 */
object EditedDataManager {
    @JvmField
    val instance: EditedDataManager = this

    private val levels: LearnLevelItems get() = UserDBHelper.getInstance().learnLevelItems
    private val edited: EditedItems get() = UserDBHelper.getInstance().editedItems

    // ------------------ learn levels ------------------ //

    /** The item's learn level, 0 when it has none. */
    fun getLevel(itemId: Int): Int = levels.getLevel(itemId)

    fun getLearnLevel(itemId: Int): Int = getLevel(itemId)

    fun getEditedType(itemId: Int): Int = getLevel(itemId)

    /** Gives the item the learn level; an item has one level at a time. */
    fun addItem(level: Int, item: Item3) = levels.setLevel(item.getItemId(), level, item.getWord())

    fun addLearnLevel(level: Int, item: Item3) = addItem(level, item)

    fun setLearnLevel(level: Int, item: Item3) = addItem(level, item)

    private fun isListLevel(level: Int) = level == EditedItems.Level.FAVORITE || level == EditedItems.Level.WRONG

    fun removeItem(level: Int, itemId: Int) {
        if (isListLevel(level)) edited.remove(level, itemId) else levels.removeLevel(level, itemId)
    }

    fun removeLearnLevel(level: Int, itemId: Int) = removeItem(level, itemId)

    fun removeLearnLevelItem(level: Int, itemId: Int) = removeItem(level, itemId)

    fun clearLearnLevel(level: Int, itemId: Int) = removeItem(level, itemId)

    fun deleteLearnLevel(level: Int) {
        levels.deleteLevel(level)
    }

    fun countByLevel(level: Int): Int = levels.count(level)
    fun countByStatus(level: Int): Int = countByLevel(level)
    fun countOf(level: Int): Int = if (isListLevel(level)) edited.count(level) else countByLevel(level)
    fun getLevelCount(level: Int): Int = countByLevel(level)
    fun getCountByLearnLevel(level: Int): Int = countByLevel(level)
    fun getWordCount(level: Int): Int = countByLevel(level)
    fun getItemCount(learnLevel: Int): Int = countByLevel(learnLevel)

    fun getEditedCount(): Int = levels.countAll()

    fun countEditedBetween(from: Long, until: Long): Int = levels.countUpdatedBetween(from, until)

    fun getItemIds(learnLevel: Int, limit: Int, offset: Int): List<Int> = levels.itemIds(learnLevel, limit, offset)

    /** The ids of a list: the favourite or wrong-answer list, else a learn level. */
    fun getItemIds(level: Int): List<Int> =
        if (isListLevel(level)) edited.itemIds(level) else levels.itemIds(level)

    fun getLearnLevelItemIds(level: Int): List<Int> = levels.itemIds(level)

    /** Each item of the list as {item id: its content}, as the content list dialog shows it. */
    fun getItemsByLevel(level: String): List<Map<Int, String>> =
        getItemIds(level.toInt()).map { mapOf(it to (WordBitItemManager.getItem(it)?.content ?: "")) }

    /** The items of the learn level the study runs over. */
    fun getLevelItems(): List<Int> = levels.itemIds(DataManager.getLearnLevel().toInt())

    fun getEditedItems(): List<Int> = getLevelItems()

    // ------------------ favourites and wrong answers ------------------ //

    fun hasItem(level: Int, itemId: Int): Boolean = edited.has(level, itemId)
    fun hasLevel(level: Int, itemId: Int): Boolean = hasItem(level, itemId)
    fun isFavorite(itemId: Int): Boolean = hasItem(EditedItems.Level.FAVORITE, itemId)
    fun isBookmarked(itemId: Int): Boolean = isFavorite(itemId)
    fun isFavorite(level: Int, itemId: Int): Boolean = hasItem(level, itemId)

    /** Adds the item to the favourites, or takes it out; returns whether it is now in. */
    fun toggleFavorite(item: Item3): Boolean {
        if (isFavorite(item.getItemId())) {
            edited.remove(EditedItems.Level.FAVORITE, item.getItemId())
            return false
        }
        edited.add(EditedItems.Level.FAVORITE, item.getItemId(), item.getCategoryId(), item.getWord())
        return true
    }

    fun toggleBookmark(item: Item3): Boolean = toggleFavorite(item)

    fun addWrongItem(item: Item3) = edited.add(EditedItems.Level.WRONG, item.getItemId(), item.getCategoryId(), item.getWord())

    fun deleteItem(item: Item3) {
        edited.remove(EditedItems.Level.FAVORITE, item.getItemId())
        edited.remove(EditedItems.Level.WRONG, item.getItemId())
    }

    fun deleteEditedItems(level: Int) {
        edited.deleteLevel(level)
    }

    fun getFavoriteCount(): Int = edited.count(EditedItems.Level.FAVORITE)
    fun getBookmarkCount(): Int = getFavoriteCount()

    fun clearEdited() {
        edited.clear()
        levels.clear()
    }
}

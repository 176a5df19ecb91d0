package lib.wordbit.data

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog
import lib.wordbit.data.data3.Category3
import lib.wordbit.data.data3.CategoryType
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.OriginData
import lib.wordbit.data.data3.SimpleItem3
import lib.wordbit.data.data3e.ConjuData
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.LearnLevelItems
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.hanja.data.FlattenCategory
import java.io.File

/**
 * Reads the study content (categories, items, mimetypes, infoboxes, origins, conjugations) from
 * the content database shipped in assets, and keeps the item the user is on. Callers reach it bare,
 * as instance/INSTANCE, getInstance() and Companion: all forms are this one object.
 */
object WordBitItemManager {
    const val DB_NAME = "content.db"

    @JvmField
    val instance: WordBitItemManager = this

    @JvmStatic
    fun getInstance(): WordBitItemManager = this

    val Companion: WordBitItemManager
        get() = this

    // joined item + category row, the columns Item3 and Category3 read
    private const val ITEM_SELECT = "SELECT i.category_id, i.item_id, i.pos, i.abc_pos, i.mimetype_id, " +
            "i.content, i.data, i.skip_flag, c.category_title, c.category_pos, c.category_count, " +
            "c.category_type, c.category_default, c.category_icon, c.category_description " +
            "FROM item i JOIN category c ON c.category_id = i.category_id"

    private var database: SQLiteDatabase? = null
    private val mimetypes = HashMap<Int, String>()

    @Volatile
    private var currentItem: Item3? = null
        @Synchronized @JvmName("putCurrentItem") set

    var imageWidth = 0
    var imageHeight = 0
    var cardWidth = 0
    var cardHeight = 0
    var imageViewWidth = 0
    var imageViewHeight = 0

    private fun context(): Context = BaseApplication2.getAppContext()

    /**
     * Copies the content database out of assets, replacing any older copy, and drops what was
     * read from the old one.
     */
    @Synchronized
    fun initDatabase() {
        database?.close()
        database = null
        mimetypes.clear()
        val target = context().getDatabasePath(DB_NAME)
        target.parentFile?.mkdirs()
        context().assets.open(DB_NAME).use { input ->
            target.outputStream().use { output -> input.copyTo(output) }
        }
    }

    @Synchronized
    private fun db(): SQLiteDatabase {
        database?.let { return it }
        val file: File = context().getDatabasePath(DB_NAME)
        if (!file.exists()) initDatabase()
        val opened = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
        database = opened
        return opened
    }

    private fun <T> readItems(sql: String, args: Array<String>?, read: (Cursor) -> T): List<T> {
        val result = mutableListOf<T>()
        db().rawQuery(sql, args).use { c ->
            while (c.moveToNext()) result.add(read(c))
        }
        return result
    }

    private fun queryItems(where: String, vararg args: Any): List<Item3> =
        readItems("$ITEM_SELECT $where", args.map { it.toString() }.toTypedArray()) { Item3.fromCursor(it) }

    // "random" is one fixed shuffle, so that a card's position and its next card agree between queries.
    private fun categoryOrder(): String = when (lib.wordbit.data.user.SettingDataManager.getSortOrder()) {
        "alphabet" -> "i.abc_pos"
        "random" -> "(i.item_id * 7919) % 10007"
        else -> "i.pos"
    }

    // ------------------ content lookups ------------------ //

    fun getMimetypeName(mimetypeId: Int): String {
        synchronized(mimetypes) {
            if (mimetypes.isEmpty()) {
                db().rawQuery("SELECT id, name FROM mimetype", null).use { c ->
                    while (c.moveToNext()) mimetypes[c.getInt(0)] = c.getString(1)
                }
            }
            return mimetypes[mimetypeId] ?: ""
        }
    }

    /** The infobox's key ("origin", "antonym", …), which picks the box that shows it. */
    fun getInfoboxTitle(infoId: Int): String = infoboxColumn("reference", infoId)

    fun getInfoboxDescription(infoId: Int): String = infoboxColumn("description", infoId)

    private fun infoboxColumn(column: String, infoId: Int): String =
        db().rawQuery("SELECT $column FROM infobox WHERE id = ?", arrayOf(infoId.toString())).use { c ->
            if (c.moveToFirst()) c.getString(0) ?: "" else ""
        }

    fun getOriginData(originId: Int): OriginData? =
        db().rawQuery("SELECT * FROM origin WHERE id = ?", arrayOf(originId.toString())).use { c ->
            if (c.moveToFirst()) OriginData(c) else null
        }

    fun getConjuData(conjuId: Int): ConjuData? =
        db().rawQuery("SELECT * FROM conju WHERE id = ?", arrayOf(conjuId.toString())).use { c ->
            if (c.moveToFirst()) ConjuData(c) else null
        }

    fun allCategories(): List<Category3> =
        readItems("SELECT * FROM category ORDER BY category_pos", null) { Category3(it) }

    /** The categories the user studies, in the order chosen; the first is the main one. */
    fun selectedCategories(): List<Category3> {
        val all = allCategories().associateBy { it.id }
        return DataManager.currentCategoryIdList().mapNotNull { all[it] }
    }

    fun getCategories(): List<Category3> = selectedCategories()

    fun getCategory(categoryId: Int): Category3 =
        db().rawQuery("SELECT * FROM category WHERE category_id = ?", arrayOf(categoryId.toString())).use { c ->
            if (c.moveToFirst()) Category3(c) else Category3(categoryId)
        }

    fun getCategoryTypes(): List<CategoryType> =
        readItems("SELECT type_id, type_name FROM category_type ORDER BY type_id", null) {
            CategoryType(it.getInt(0), it.getString(1))
        }

    fun getCategoryItems(categoryId: Int, limit: Int, offset: Int): List<Item3> =
        queryItems("WHERE i.category_id = ? ORDER BY ${categoryOrder()} LIMIT ? OFFSET ?", categoryId, limit, offset)

    /** Items of a category up to and including the given display position. */
    fun learnedCount(categoryId: Int, lastPosition: Int): Int {
        val column = if (lib.wordbit.data.user.SettingDataManager.isAlphabeticalOrder()) "abc_pos" else "pos"
        val random = lib.wordbit.data.user.SettingDataManager.getSortOrder() == "random"
        val condition = if (random) "(item_id * 7919) % 10007 <= (SELECT (item_id * 7919) % 10007 FROM item " +
                "WHERE category_id = ? AND $column = ? LIMIT 1)" else "$column <= ?"
        val args = if (random) arrayOf(categoryId.toString(), categoryId.toString(), lastPosition.toString())
        else arrayOf(categoryId.toString(), lastPosition.toString())
        return db().rawQuery(
            "SELECT COUNT(*) FROM item WHERE category_id = ? AND $condition",
            args
        ).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }
    }

    /** Count of items up to the given item of the category. */
    fun getCompleteCount(categoryId: Int, currentItemId: Int): Int {
        val item = getItem(currentItemId) ?: return 0
        return learnedCount(categoryId, item.getDisplayPosition())
    }

    fun getDefaultItemId(categoryId: Int): Int =
        db().rawQuery(
            "SELECT item_id FROM item WHERE category_id = ? ORDER BY pos LIMIT 1",
            arrayOf(categoryId.toString())
        ).use { c -> if (c.moveToFirst()) c.getInt(0) else -1 }

    fun getItem(itemId: Int): Item3? = queryItems("WHERE i.item_id = ?", itemId).firstOrNull()

    fun getItemById(itemId: Int): Item3? = getItem(itemId)

    fun getItem3(itemId: Int): Item3? = getItem(itemId)

    fun getWordItem(itemId: Int): Item3? = getItem(itemId)

    /** The word item (elementary or not, mimetype below 1000) whose word is the given text. */
    fun getWordItem(word: String): Item3? =
        queryItems("WHERE i.content = ? AND i.mimetype_id < 1000 LIMIT 1", word).firstOrNull()

    fun getItemOfTypeTwo(itemId: Int): Item3? = getItem(itemId)

    /** The item at a display position (0-based index) of a category. */
    fun getItemAt(categoryId: Int, index: Int): Item3? =
        queryItems("WHERE i.category_id = ? ORDER BY ${categoryOrder()} LIMIT 1 OFFSET ?", categoryId, index).firstOrNull()

    /** The item of a category by its id. */
    fun getItem(categoryId: Int, itemId: Int): Item3? =
        queryItems("WHERE i.category_id = ? AND i.item_id = ?", categoryId, itemId).firstOrNull()

    /** The current item. */
    fun getItem(): Item3? = getCurrentItem()

    /** The categories of a category type, in their order. */
    fun getFlattenCategories(typeId: Int): List<FlattenCategory> {
        val types = getCategoryTypes()
        val typePos = types.indexOfFirst { it.typeId == typeId }
        val title = types.getOrNull(typePos)?.typeName ?: ""
        val categories = readItems("SELECT * FROM category WHERE category_type = ? ORDER BY category_pos",
            arrayOf(typeId.toString())) { Category3(it) }
        return listOf<FlattenCategory>(FlattenCategory.Data.Type(typeId, title, typePos)) + categories.map {
            FlattenCategory.Data.Category(typeId, title, typePos, it.id, it.getPosition(), it.getItemCount(),
                it.isDefaultCategory(), it.getIconName() ?: "", it.getDescriptionText())
        }
    }

    fun getSampleItem(index: Int): Item3? =
        queryItems("ORDER BY i.item_id LIMIT 1 OFFSET ?", index).firstOrNull()

    /** 0-based index of the item in its category, in the display order. */
    fun getItemPosition(categoryId: Int, itemId: Int): Int =
        getCategoryItems(categoryId, Int.MAX_VALUE, 0).indexOfFirst { it.getItemId() == itemId }

    fun getItemNumberText(position: Int, categoryId: Int): String =
        "$position/${getCategory(categoryId).count2}"

    fun getRandomItems(categoryId: Int, count: Int): List<Item3> =
        queryItems("WHERE i.category_id = ? ORDER BY RANDOM() LIMIT ?", categoryId, count)

    fun getRandomWordList(categoryId: Int, count: Int): List<String> =
        getRandomItems(categoryId, count).map { it.getPlainWord() }

    /** Other items of the same category to be offered as wrong choices. */
    fun getDistractorItems(item: Item3, count: Int): List<Item3> =
        queryItems("WHERE i.category_id = ? AND i.item_id <> ? ORDER BY RANDOM() LIMIT ?",
            item.getCategoryId(), item.getItemId(), count)

    fun getSimpleItems(): MutableList<SimpleItem3> {
        val categoryId = getCurrentItem()?.getCategoryId() ?: DataManager.currentCategoryId()
        return readItems("$ITEM_SELECT WHERE i.category_id = ? ORDER BY ${categoryOrder()}",
            arrayOf(categoryId.toString())) { SimpleItem3(it) }.toMutableList()
    }

    fun getDailyFeedItems(categories: List<Int>, count: Int): MutableList<SimpleItem3> {
        if (categories.isEmpty()) return mutableListOf()
        val marks = categories.joinToString(",") { "?" }
        return readItems("$ITEM_SELECT WHERE i.category_id IN ($marks) ORDER BY i.category_id, i.pos LIMIT ?",
            (categories.map { it.toString() } + count.toString()).toTypedArray()) { SimpleItem3(it) }.toMutableList()
    }

    /** Items whose word starts with the keyword, then those that contain it. */
    fun searchItems(keyword: String, offset: Int): List<Item3> =
        queryItems("WHERE i.content LIKE ? ORDER BY (i.content LIKE ?) DESC, i.content LIMIT 20 OFFSET ?",
            "%$keyword%", "$keyword%", offset)

    /** Items whose data (meanings, translations) contains the keyword. */
    fun searchMeanItems(keyword: String, offset: Int): List<Item3> =
        queryItems("WHERE i.data LIKE ? ORDER BY i.item_id LIMIT 20 OFFSET ?", "%$keyword%", offset)

    // ------------------ the item the user is on ------------------ //

    fun getCurrentItem(): Item3? {
        currentItem?.let { return it }
        // the saved item fills in only if no item was set on another thread while it was read
        val found = findCurrentItem()
        return synchronized(this) { currentItem ?: found?.also { currentItem = it } }
    }

    fun currentItem(): Item3 = getCurrentItem()!!

    fun setCurrentItem(item: Item3?) {
        currentItem = item
    }

    fun setItem(item: Item3?) = setCurrentItem(item)

    /** The saved item of the main category, or its first item. */
    fun findCurrentItem(): Item3? {
        val categoryId = DataManager.currentCategoryId()
        val itemId = UserDBHelper.getInstance().getCurrentCategoryItemOrDefault(categoryId)
        return getItem(itemId) ?: getFirstItem()
    }

    fun createCurrentItem(): Item3? = findCurrentItem().also { currentItem = it }

    /** Starts the main category over from the given item. */
    fun createItemSet(item: Item3) {
        currentItem = item
        UserDBHelper.getInstance().updateLearnProgress(item)
    }

    fun getFirstItem(): Item3? {
        val categoryId = DataManager.currentCategoryId()
        return getItemAt(categoryId, 0) ?: queryItems("ORDER BY i.category_id, i.pos LIMIT 1").firstOrNull()
    }

    private fun step(delta: Int): Item3? {
        val current = getCurrentItem() ?: return getFirstItem()
        val categoryIds = DataManager.currentCategoryIdList().ifEmpty { listOf(current.getCategoryId()) }
        val position = getItemPosition(current.getCategoryId(), current.getItemId())
        if (position + delta >= 0) getItemAt(current.getCategoryId(), position + delta)?.let { return it }
        // past either end of a category: go on in the next (or previous) selected category
        val at = categoryIds.indexOf(current.getCategoryId())
        val nextCategory = categoryIds[Math.floorMod(at + delta, categoryIds.size)]
        return if (delta > 0) getItemAt(nextCategory, 0)
        else getCategoryItems(nextCategory, Int.MAX_VALUE, 0).lastOrNull()
    }

    fun getNextItem(): Item3? = step(1)?.also { updateItem(it) }

    fun getPreviousItem(): Item3? = step(-1)?.also { updateItem(it) }

    /** Makes the item current and saves it as the progress of its category. */
    fun updateItem(item: Item3) {
        currentItem = item
        UserDBHelper.getInstance().updateLearnProgress(item)
    }

    fun updateLastItem(item: Item3) = updateItem(item)

    fun onItemShown(item: Item3) = updateItem(item)

    /** The item the study starts on is at least seen: it gets the learned level unless rated. */
    fun markLearned(item: Item3) {
        updateItem(item)
        val levels = UserDBHelper.getInstance().learnLevelItems
        if (levels.getLevel(item.getItemId()) == LearnLevelItems.LEVEL_NONE) {
            levels.setLevel(item.getItemId(), LearnLevelItems.LEVEL_LEARNED, item.getWord())
        }
    }

    fun prepare() {
        getCurrentItem()
    }

    fun clearItems() {
        currentItem = null
    }

    fun insertPlannedItem(plan: List<Int>) {
        plan.firstNotNullOfOrNull { getItem(it) }?.let { updateItem(it) }
    }

    // ------------------ sizes measured by the card views ------------------ //

    fun saveImageSize(width: Int, height: Int) { imageWidth = width; imageHeight = height }
    fun setImageSize(width: Int, height: Int) = saveImageSize(width, height)
    fun setImageCacheSize(width: Int, height: Int) = saveImageSize(width, height)
    fun setImageTargetSize(width: Int, height: Int) = saveImageSize(width, height)
    fun saveCardSize(width: Int, height: Int) { cardWidth = width; cardHeight = height }
    fun setImageDisplaySize(width: Int, height: Int) { imageViewWidth = width; imageViewHeight = height }
    fun setImageViewSize(width: Int, height: Int) = setImageDisplaySize(width, height)
    fun setHanjaImageWidth(width: Int) { imageViewWidth = width }
    fun setHanjaImageHeight(height: Int) { imageViewHeight = height }

    init {
        CLog.d("WordBitItemManager", "content database $DB_NAME")
    }
}

package lib.wordbit

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseApplication2
import lib.wordbit.dailyfeed.AllLearnedException
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager

/**
 * Moves through the items of a study screen: by category (the item list of the chosen categories)
 * or by learn level (the item ids of the chosen level). Moves are sent as (Type, Move) commands
 * through commandChannel and handled one at a time by BaseItemControllerInitializeCollector while
 * the fragment's view is started.
 */
abstract class BaseItemController {

    enum class Move { CURRENT, NEXT, PRE, RANDOM }

    enum class Type { Category, LearnLevel }

    val commandChannel = Channel<Pair<Type, Move>>(Channel.UNLIMITED)

    var mFragmentRef: Fragment? = null
        private set

    /** The last move asked for. */
    var move: Move = Move.CURRENT
        private set

    private var mCurrentItem: Item3? = null

    /** The shown item; reading it before any item was set throws. */
    var currentItem: Item3
        get() = mCurrentItem ?: throw UninitializedPropertyAccessException("currentItem")
        set(value) {
            mCurrentItem = value
        }

    fun currentItem(): Item3 = currentItem

    fun channelOf(): Channel<Pair<Type, Move>> = commandChannel

    fun setMove(move: Move) {
        this.move = move
    }

    /** Stores the item; a new item is handed to onUpdateContent. */
    open fun setItem(item: Item3) {
        val changed = mCurrentItem !== item
        currentItem = item
        if (changed) onUpdateContent(item)
    }

    fun applyItem(item: Item3) {
        currentItem = item
    }

    /**
     * Keeps the fragment and starts handling commands for each of its views.
     */
    fun bindFragment(fragment: Fragment) = attachFragment(fragment)

    fun init(fragment: Fragment) = attachFragment(fragment)

    open fun attachFragment(fragment: Fragment) {
        mFragmentRef = fragment
        fragment.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            observeViewLifecycle(fragment, this@BaseItemController)
        }
    }

    open fun checkActivity() {}

    /** Shows the item on the fragment's view, on the main thread. */
    open fun onUpdateContent(item: Item3?) {
        item ?: return
        val view = mFragmentRef?.view ?: return
        view.post { showItem(item) }
    }

    open fun showCategoryDialog() {}

    open fun showItem(item: Item3?) {
        item ?: return
        setItem(item)
    }

    /** Parses the item's data before it is shown. */
    open fun prepareItem(item: Item3): Item3 {
        item.getItemData()
        return item
    }

    suspend fun emitPair(scope: CoroutineScope, command: Pair<Type, Move>, fragment: Fragment) {
        BaseItemControllerInitializeCollector(scope, this, fragment).emit(command)
    }

    private fun launchOnFragment(block: suspend CoroutineScope.(Fragment) -> Unit) {
        val fragment = mFragmentRef ?: return
        fragment.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) { block(fragment) }
    }

    fun subscribeItem(move: Move) {
        launchOnFragment { commandChannel.send(Type.Category to move) }
    }

    fun subscribeCategory(move: Move) {
        launchOnFragment { subscribeCategory(move, it) }
    }

    fun subscribeLearnLevel(move: Move) {
        launchOnFragment { learnLevelTask(this@BaseItemController, move, it) }
    }

    fun moveCategory(move: Move) = subscribeCategory(move)

    fun moveLearnLevel(move: Move) = subscribeLearnLevel(move)

    fun moveCurrentPosition(move: Move) = subscribeCategory(move)

    /** Loads by the list type the user studies: categories or a learn level. */
    fun loadItem(move: Move) {
        if (DataManager.getEditedType() == lib.wordbit.data.user.EditedItems.Type.categoryType()) {
            subscribeCategory(move)
        } else {
            subscribeLearnLevel(move)
        }
    }

    /** Shows the current item again. */
    open fun refresh() {
        val item = mCurrentItem
        if (item != null) {
            onUpdateContent(item)
        } else {
            loadItem(Move.CURRENT)
        }
    }

    /** Shows the current item again, if one is shown (no load: a failed learn-level move would ask again). */
    open fun refreshItem() {
        mCurrentItem?.let { onUpdateContent(it) }
    }

    fun reload() = refresh()

    fun updateItemView() = refresh()

    fun updateItemState() = refresh()

    fun updateControls() {
        (mFragmentRef?.activity as? MainActivity)?.mActionBar?.refresh()
    }

    fun completeAction() = updateControls()

    suspend fun onItemLoaded(activity: FragmentActivity) = withContext(Dispatchers.Main) {
        (activity as? MainActivity)?.mActionBar?.refresh()
        Unit
    }

    suspend fun updateView(activity: FragmentActivity) = onItemLoaded(activity)

    suspend fun awaitShow(activity: FragmentActivity) = onItemLoaded(activity)

    fun isLockScreenMode(): Boolean = BaseApplication2.modeType == BaseApplication2.ModeType.LOCK_MODE

    /** The learn-level item one step from the saved position, saving the new position. */
    fun getLearnLevelItem(move: Move): Item3? {
        val ids = EditedDataManager.getEditedItems()
        if (ids.isEmpty()) return null
        val index = when (move) {
            Move.CURRENT -> DataManager.getCurrentEditedIndex()
            Move.NEXT -> DataManager.getCurrentEditedIndex() + 1
            Move.PRE -> DataManager.getCurrentEditedIndex() - 1
            Move.RANDOM -> ids.indices.random()
        }
        if (index !in ids.indices) return null
        DataManager.setCurrentEditedIndex("", index)
        return WordBitItemManager.getItem(ids[index])
    }

    fun pickItem(move: Move): Item3? = getLearnLevelItem(move)

    fun getItemAt(index: Int): Item3? {
        val ids = EditedDataManager.getEditedItems()
        return ids.getOrNull(index)?.let { WordBitItemManager.getItem(it) }
    }

    fun getNextFeedItem(): Item3 = feedItem(1)

    fun getPreviousFeedItem(): Item3 = feedItem(-1)

    /** The feed item one step from the current one; a feed with nothing else is all learned. */
    private fun feedItem(step: Int): Item3 {
        val plan = DailyFeedManager.getInstance().getPlan()
        val current = mCurrentItem?.getItemId() ?: -1
        val others = plan.filter { it != current }
        if (others.isEmpty()) throw AllLearnedException()
        val at = plan.indexOf(current)
        val id = if (at < 0) others.first() else plan[Math.floorMod(at + step, plan.size)]
        return WordBitItemManager.getItem(id) ?: throw AllLearnedException()
    }

    suspend fun showInfoDialog(context: Context, titleRes: Int) = withContext(Dispatchers.Main) {
        showAlertDialog(context, titleRes)
    }

    suspend fun handleLoadError() = withContext(Dispatchers.Main) { showCategoryDialog() }

    suspend fun showAllLearned() = withContext(Dispatchers.Main) { onFinishCategory() }

    open fun onFinishCategory() = showCategoryDialog()

    fun openCategorySetting() = showCategoryDialog()

    /** A level picked in the category dialog: study that level from its saved position. */
    fun onLevelButtonClicked(level: Int, move: Move) {
        DataManager.setLearnLevel(level.toString())
        subscribeLearnLevel(move)
    }
}

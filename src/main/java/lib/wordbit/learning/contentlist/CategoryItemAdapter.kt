/*
 * Feeds a RecyclerView with the content-list dialog's items. refreshData rebuilds mItemList from
 * the daily feed when that is enabled, or from all simple items otherwise. It returns the row of
 * the item the adapter was built around, and the caller then scrolls there. Each bound row gets a
 * category header every ten rows, a mark on the globally current item, the item text, and a
 * throttled click that passes the row's category and item ids to the listener.
 */
package lib.wordbit.learning.contentlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import lib.page.core.util.onThrottleClick
import kotlinx.coroutines.launch
import lib.wordbit.AppCoroutineScope
import lib.wordbit.R
import lib.wordbit.dailyfeed.AllLearnedException
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.SimpleItem3

class CategoryItemAdapter(item: Item3, listener: BaseItemAdapter.ItemClickListener) :
    BaseItemAdapter(item, listener) {
    var mItemList: MutableList<SimpleItem3> = mutableListOf()

    /**
     * Stores the constructor arguments in the base adapter's fields, which refreshData and the
     * click handler read.
     */
    init {
        mCurrentItem = item
        mItemListener = listener
    }

    override fun getItemCount(): Int {
        return mItemList.size
    }

    /**
     * The annotation declares AllLearnedException so callers know to catch it; the dialog does so
     * by clearing the active feed and closing.
     */
    @Throws(AllLearnedException::class)
    override fun refreshData(): Int {
        mItemList.clear()
        val dailyFeedManager = DailyFeedManager.getInstance()
        if (dailyFeedManager.isEnabled()) {
            val modelId = dailyFeedManager.getModelId()
            val categories = dailyFeedManager.getCategories(modelId)
            mItemList = WordBitItemManager.getDailyFeedItems(categories, dailyFeedManager.getDailyCount())
        } else {
            mItemList = WordBitItemManager.getSimpleItems()
        }

        // Matching is by itemId only, and the first match wins. If the current item is not in the
        // new list, for example because the daily feed left it out, row 0 is returned.
        mItemList.forEachIndexed { index, item ->
            if (item.itemId == mCurrentItem.itemId) {
                return index
            }
        }
        return 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // super runs first; the helpers below write through mHolder rather than the holder
        // argument.
        super.onBindViewHolder(holder, position)
        val itemInfo = mItemList[position]
        mHolder.category_id = itemInfo.categoryId
        mHolder.item_id = itemInfo.itemId

        updateHeader(position, itemInfo)
        updateCurrentItemMark(itemInfo)
        updateMainContent(itemInfo)
        // The lambda captures this row's itemInfo, so a recycled view gets a fresh listener on
        // each bind.
        mHolder.layout_item.onThrottleClick {
            mItemListener?.onItemClick(itemInfo.categoryId, itemInfo.itemId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_content_list, parent, false)
        return ViewHolder(view)
    }

    private fun updateHeader(position: Int, item: SimpleItem3) {
        // Positions are zero-based: position 10 gives currentPosition 11, and 11 % 10 == 1, so in
        // a 25-item list the header reads "Title (11 / 25)".
        val currentPosition = position + 1
        // The category header is shown on the first row of every block of ten.
        val isCurPosition = currentPosition % 10 == 1
        mHolder.text_category.visibility = if (isCurPosition) View.VISIBLE else View.GONE
        if (isCurPosition) {
            val cat = WordBitItemManager.getCategory(item.categoryId)
            val headerString = String.format(
                "%s (%d / %d)",
                cat.title,
                currentPosition,
                mItemList.size
            )
            mHolder.text_category.text = headerString
        }
    }

    private fun updateCurrentItemMark(item: SimpleItem3) {
        WordBitItemManager.getCurrentItem()?.let {
            // Unlike refreshData, this requires both the item id and the category id to match.
            val isCurrentItem = it.itemId == item.itemId && it.categoryId == item.categoryId
            // INVISIBLE keeps the mark's space in the layout. When no current item exists, the
            // visibility is left as it was.
            mHolder.image_current_mark.visibility =
                if (isCurrentItem) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun updateMainContent(item: SimpleItem3) {
        // Bound on the main thread, where the immediate dispatcher sets the text at once, so the
        // view is touched on its own thread and join has nothing to wait for.
        runBlocking {
            val job: Job = AppCoroutineScope.launch(Dispatchers.Main.immediate) {
                mHolder.text_content.text = item.text
            }
            job.join()
        }
    }
}

/*
 * Shows the content list as a dialog and turns a tapped row into the new current item. Callers set
 * the starting item with withQuizFragment or withLearnFragment before the dialog is attached.
 * onCreate sets the layout and preloads the "item_list" ad. onAttachedToWindow then builds the
 * adapter for the stored content-list type, binds the cancel button, applies theme colours and
 * loads data. refreshData reads the list on an IO coroutine and hands the returned row to
 * updateTitle on the main thread. Each selection handler sets WordBitItemManager's current item,
 * tells the attached fragments to reload, and closes through dismissWithAd.
 */
package lib.wordbit.learning.contentlist

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.util.onThrottleClick
import lib.wordbit.BaseDialog
import lib.wordbit.BaseItemController
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.dailyfeed.AllLearnedException
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.learning.LearnFragment
import lib.wordbit.quiz.QuizFragment

class DialogContentList2(activity: BaseActivity2) : BaseDialog(activity) {

    /**
     * These views are looked up on first access, which only works after onCreate has set the
     * content view.
     */
    private val layoutTitle: LinearLayout by lazy { findLayoutTitle() }
    val titleView: TextView by lazy { findTitleText() }
    val contentList: RecyclerView by lazy { findContentList() }
    val cancelButton: Button by lazy { findCancelButton() }
    private lateinit var mItemAdapter: BaseItemAdapter;
    private var quizFragment: QuizFragment? = null
    private var learnFragment: LearnFragment? = null
    private var currentItem: Item3? = null
    /**
     * Stays -1 until initContent reads the stored type.
     */
    private var contentType = -1
    lateinit var activity: BaseActivity2

    init {
        this.activity = activity;
    }

    private fun findTitleText(): TextView {
        return findViewById(R.id.text_title)
    }

    private fun findLayoutTitle(): LinearLayout {
        return findViewById(R.id.layout_title)
    }

    private fun findCancelButton(): Button {
        return findViewById(R.id.button_cancel)

    }

    private fun findContentList(): RecyclerView {
        return findViewById(R.id.list_content)
    }

    private fun bindCancelClick() {
        cancelButton.onThrottleClick {
            onCancelClick(it)
        }
    }

    private fun onCancelClick(v: View) {
        dismissWithAd("item_list")
    }

    private fun applyTheme() {
        layoutTitle.setBackgroundColor(ThemeManager.getModelHighlightColor())
        ThemeManager.applyDefaultButtonStyle(cancelButton)
    }

    private fun setupAdapter() {
        // With no current item, no adapter is created, and refreshData then does nothing because
        // mItemAdapter stays uninitialized.
        currentItem?.let {
            // Only the CATEGORY type gets the two-id category list. Any other value, including -1,
            // gets the learn-level list, whose listener reports just a row position.
            val adapter = if (contentType == EditedItems.Type.CATEGORY.value)
                CategoryItemAdapter(it) { index, itemId ->
                    onCategoryItemSelected(index, itemId)
                } else LearnLevelItemAdapter(it) {
                onLearnLevelItemSelected(it)
            }
            mItemAdapter = adapter
            contentList.adapter = mItemAdapter
        }

    }


    /**
     * index receives the category id that CategoryItemAdapter passes as its first argument, and
     * the pair picks the item.
     */
    private fun onCategoryItemSelected(index: Int, itemId: Int) {
        val item = WordBitItemManager.getItem(index, itemId)
        WordBitItemManager.setCurrentItem(item)
        quizFragment?.subscribeCategory(BaseItemController.Move.CURRENT)
        learnFragment?.subscribeCategory(BaseItemController.Move.CURRENT)
        dismissWithAd("item_list")
    }

    private fun onLearnLevelItemSelected(itemPos: Int) {
        // The tapped row's position in the learn-level list becomes the study's position, and its
        // item the current item shown.
        DataManager.setCurrentEditedIndex("", itemPos)
        // itemPos must be a valid index into the id list for the current content level, or the
        // lookup throws.
        val itemId = EditedDataManager.getItemIds(DataManager.getContentLevel().toInt())[itemPos]
        WordBitItemManager.setCurrentItem(WordBitItemManager.getItem(itemId))
        quizFragment?.subscribeItem(BaseItemController.Move.CURRENT)
        learnFragment?.subscribeCategory(BaseItemController.Move.CURRENT)
        dismissWithAd("item_list")
    }

    private fun initContent() {
        contentType = DataManager.getContentListType()
        setupAdapter()
        // This loading title stays until updateTitle replaces it with the item count.
        titleView.setText(context.getString(R.string.dialog_title_wordlist_loading))

    }

    fun withQuizFragment(fragment: QuizFragment): DialogContentList2 {
        quizFragment = fragment
        // Uses the quiz fragment's own item, whereas withLearnFragment takes WordBitItemManager's
        // global current item.
        currentItem = quizFragment?.currentItem
        return this
    }

    fun updateTitle(pos: Int) {
        // pos is the row from the adapter's refreshData, or 0 when the start item wasn't found.
        // For example, with 25 items the count 25 fills the format string.
        mItemAdapter.notiDataChanged()
        contentList.scrollToPosition(pos)
        titleView.setText(
            String.format(
                context.getString(R.string.dialog_title_wordlist_format),
                mItemAdapter.itemCount
            )
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initContent()
        bindCancelClick()
        applyTheme()
        refreshData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_content_list)
        // Preloads under the same key that both selection handlers and the cancel button pass to
        // dismissWithAd.
        activity.preloadAd("item_list")

    }

    fun refreshData() {
        if (this::mItemAdapter.isInitialized) {
            // Load the list off the main thread, then update the views on the main thread.
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                try {
                    val pos = mItemAdapter.refreshData()
                    scope.launch(Dispatchers.Main) {
                        updateTitle(pos)
                    }
                } catch (e: AllLearnedException) {
                    scope.launch(Dispatchers.Main) {
                        DailyFeedManager.setActiveFeed(null)
                        dismiss()
                    }
                }

            }
        }


    }

    fun withLearnFragment(fragment: LearnFragment): DialogContentList2 {
        learnFragment = fragment
        currentItem = WordBitItemManager.getCurrentItem()
        return this
    }


}

/*
 * Shows the saved word items for one category, chosen by the integer passed under KEY in the
 * launching intent: learn levels 1 to 3, favorites, or wrong answers. onCreate inflates the
 * layout, then initialize reads the level, themes the header, builds the matching adapter and
 * hooks an ItemTouchHelper for drag reordering. refreshData reloads the adapter and switches
 * between the list and the empty placeholder. The edit and OK buttons swap the two button bars and
 * move the adapter in and out of edit mode. Delete-all clears the category only after a
 * confirmation dialog.
 */
package lib.wordbit.editedlist

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.ItemTouchHelper
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.databinding.ActivityEditedListBinding

open class EditedListActivity : LockScreenActivity2() {

    lateinit var binding: ActivityEditedListBinding

    /**
     * Holds the intent value: 1 to 3 are learn levels, the other handled values are
     * EditedItems.Level constants, and -1 means the extra was absent.
     */
    private var level: Int = 0

    private var contentAdapter: ContentAdapter? = null

    /**
     * Kept as a field so the adapter's drag callback, set in initListAction, can start a drag
     * through itemTouchHelper.
     */
    private var itemDragListener: ContentAdapter.ItemDragListener? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    private fun applyTheme() {
        ThemeManager.applyTransparentStatusBar(this)

        ThemeManager.applyDefaultButtonStyle(binding.buttonCancel)
        ThemeManager.applyDefaultButtonStyle(binding.buttonEdit)
        ThemeManager.applyDefaultButtonStyle(binding.buttonOk)

        binding.bgEditedContentList.setBackgroundColor(ThemeManager.getContentBgColor())
        binding.header.setBackgroundColor(ThemeManager.getModelHighlightColor())
    }

    /**
     * Every exit path, the cancel button and back press alike, comes here, and super.finish runs
     * only inside the ad callback, so the activity stays open until that callback fires.
     */
    override fun finish() {
        showNativeAd("review_list_popup", -1, null, "") {
            super.finish()
        }
    }

    /**
     * Each branch asks for confirmation first, and only the positive button deletes. Levels 1 to 3
     * clear by level number through deleteLearnLevel, while favorites and wrong answers use
     * deleteEditedItems. Any other level shows no dialog at all.
     */
    private fun deleteAll() {
        when (level) {
            1, 2, 3 -> AlertDialog.Builder(this)
                .setTitle(R.string.setting_reset_all_dialog_title)
                .setMessage(R.string.setting_reset_all_dialog_description)
                .setPositiveButton(R.string.ok) { _, _ ->
                    EditedDataManager.deleteLearnLevel(level)
                    // Reloads with edit mode off, so after a delete the list leaves edit mode even
                    // though the button bars are not swapped back.
                    refreshData(false)
                }
                .setNegativeButton(R.string.cancel) { _, _ ->}
                .setIcon(R.drawable.setting_refresh_icon)
                .show()
            EditedItems.Level.favorite -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.setting_reset_all_dialog_title)
                    .setMessage(R.string.setting_reset_all_dialog_description)
                    .setPositiveButton(R.string.done) { _, _ ->
                        EditedDataManager.deleteEditedItems(EditedItems.Level.favorite)
                        refreshData(false)
                    }
                    .setNegativeButton(R.string.send_cancel) { _, _ -> }
                    .setIcon(R.drawable.setting_refresh_icon).show()
            }
            EditedItems.Level.wrongAnswer -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.setting_reset_all_dialog_title)
                    .setMessage(R.string.setting_reset_all_dialog_description)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        EditedDataManager.deleteEditedItems(EditedItems.Level.wrongAnswer)
                        refreshData(false)
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .setIcon(R.drawable.setting_refresh_icon).show()
            }
        }
    }

    /**
     * Uses !! on the adapter, so it requires initContentList to have matched the level; an
     * unhandled level such as -1 throws here.
     */
    private fun refreshData(isEditMode: Boolean) {
        contentAdapter!!.refreshData(isEditMode)

        // 현재 컨텐츠 개수가 0이면, 텅빈페이지를 보여주자.
        if (contentAdapter!!.getItemCount() == 0) {
            binding.itemNoItem.root.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the list's layout space while the placeholder is
            // shown.
            binding.listContent.visibility = View.INVISIBLE
        } else {
            binding.itemNoItem.root.visibility = View.GONE
            binding.listContent.visibility = View.VISIBLE
        }
    }

    /**
     * The adapter type is decided by level alone. If no branch matches, the adapter stays null and
     * the touch helper is never attached.
     */
    private fun initContentList() {
        contentAdapter = null
        when (level) {
            1, 2, 3 -> contentAdapter = LearnLevelAdapter(this, level)
            EditedItems.Level.favorite -> contentAdapter = FavoriteAdapter(this)
            EditedItems.Level.wrongAnswer -> contentAdapter = WrongAnswerAdapter(this)
        }
        if (contentAdapter != null) {
            initListAction()
        }
    }

    fun initListener() {
        binding.buttonDeleteAll.onThrottleClick {
            deleteAll()
        }

        binding.buttonCancel.onThrottleClick {
            finish()
        }

        // Entering edit mode hides the normal button row and shows only OK, which reverses both
        // and reloads in normal mode.
        binding.buttonEdit.onThrottleClick {
            binding.buttonOk.visibility = View.VISIBLE
            binding.layoutButtons.visibility = View.GONE
            refreshData(true)
        }

        binding.buttonOk.onThrottleClick {
            binding.buttonOk.visibility = View.GONE
            binding.layoutButtons.visibility = View.VISIBLE
            refreshData(false)
        }
    }

    /**
     * The touch helper must exist before the drag listener is built, because the lambda
     * dereferences itemTouchHelper with !! whenever a drag starts.
     */
    private fun initListAction() {
        itemTouchHelper = ItemTouchHelper(ItemTouchHelperCallback(contentAdapter)).also {
            it.attachToRecyclerView(binding.listContent)
        }

        binding.listContent.adapter = contentAdapter

        val listener = ContentAdapter.ItemDragListener { viewHolder -> itemTouchHelper!!.startDrag(viewHolder) }
        itemDragListener = listener
        contentAdapter?.setDragListener(listener)
    }

    /**
     * The level must be read first because the header text, icon and adapter all branch on it, and
     * refreshData must follow initContentList so the adapter exists.
     */
    private fun initialize() {
        level = intent.getIntExtra(KEY, -1)
        applyTheme()
        setHeaderText()
        setHeaderIcon()
        binding.listContent.visibility = View.VISIBLE
        initContentList()
        binding.buttonOk.visibility = View.GONE
        binding.layoutButtons.visibility = View.VISIBLE
        refreshData(false)

        preloadAd("review_list_popup")
    }

    private fun setHeaderIcon() {
        when (level) {
            1 -> binding.iconHeader.setImageResource(R.drawable.menu_unknown_icon)
            2 -> binding.iconHeader.setImageResource(R.drawable.menu_uncertain_icon)
            3 -> binding.iconHeader.setImageResource(R.drawable.menu_learned_icon)
            EditedItems.Level.favorite -> binding.iconHeader.setImageResource(R.drawable.menu_bookmark_icon)
            EditedItems.Level.wrongAnswer ->
                binding.iconHeader.setImageResource(R.drawable.menu_wronganswers_icon_copy)
        }
    }

    private fun setHeaderText() {
        when (level) {
            1 -> binding.titleHeader.text = getString(R.string.dialog_category_toplevel_unknown_title)
            2 -> binding.titleHeader.text = getString(R.string.dialog_category_toplevel_uncertain_title)
            3 -> binding.titleHeader.text = getString(R.string.dialog_category_toplevel_learned_title)
            EditedItems.Level.favorite -> binding.titleHeader.text = getString(R.string.favorite_text)
            EditedItems.Level.wrongAnswer ->
                binding.titleHeader.text = getString(R.string.wrong_text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditedListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialize()
        initListener()

        updateBannerBottom(binding.root, binding.adLayout.root.id, binding.fieldContent.id)

        // Back press sets RESULT_OK before finishing, whereas the cancel button calls finish
        // without setting a result.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {
        const val KEY = "edit_level"
    }


}

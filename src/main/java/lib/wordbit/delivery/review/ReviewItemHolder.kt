/*
 * Binds one review row and handles its clicks. bind sets the cover overlays and fills the meaning
 * in a format chosen by the matching Item3's type. It then syncs the learn-level and favorite
 * buttons through updateButtons and applies theme colors. The init block wires each listener once
 * per holder, and every listener reads binding.holderItem at click time, so it acts on whichever
 * item was bound last. Clicking a covered row uncovers it and may speak its text, while clicking
 * an uncovered row opens the content popup. The learn-level and favorite buttons write through
 * EditedDataManager.
 */
package lib.wordbit.delivery.review

import android.os.Bundle
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.databinding.LayoutReviewItemBinding
import lib.wordbit.report.PreferenceUtils
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

/**
 * onItemClick gets the holder's absolute adapter position, with true after a row is uncovered and
 * false just before the popup opens.
 */
class ReviewItemHolder(val binding: LayoutReviewItemBinding, onItemClick: (isCover: Boolean, index: Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    private fun applyTheme() {
        // Dark theme uses the highlight color for the word, and any other theme uses the primary
        // color.
        val unknownWordColor = if(ThemeManager.isDarkTheme()) ThemeManager.getModelHighlightColor()  else ThemeManager.getPrimaryModelColor()
        binding.textWord.setTextColor(unknownWordColor)
        binding.textMean.setTextColor(ThemeManager.getSettingItemTitleColor())
        binding.coverMean.setBackgroundResource(if(ThemeManager.isDarkTheme()) R.drawable.selector_bg_review_cover_item_dark else R.drawable.selector_bg_review_cover_item_light)
        binding.coverWord.setBackgroundResource(if(ThemeManager.isDarkTheme()) R.drawable.selector_bg_review_cover_item_dark else R.drawable.selector_bg_review_cover_item_light)
        binding.root.setBackgroundResource(if(ThemeManager.isDarkTheme()) R.drawable.selector_bg_review_item_dark else R.drawable.selector_bg_review_item_light)
        binding.btnFavorite.setImageDrawable(ThemeManager.getFavoriteTintedDrawable())
        ThemeManager.applyLearnLevelStyle(null, binding.btnUnknown, binding.btnUncertain, binding.btnLearned)
    }

    fun bind(holderItem: ReviewHolderItem) {
        this.binding.holderItem = holderItem
        holderItem.needRefresh = false
        // With meaning covering on, the word stays visible and only the meaning cover can show;
        // otherwise only the word cover can show. In both cases isCover decides whether the chosen
        // cover is visible.
        val useKeywordHiding = PreferenceUtils.isCoverMeaning()
        if(useKeywordHiding) {
            binding.coverWord.visibility = View.GONE
            binding.coverMean.visibility = if (holderItem.isCover) View.VISIBLE else View.GONE
        } else {
            binding.coverWord.visibility = if (holderItem.isCover) View.VISIBLE else View.GONE
            binding.coverMean.visibility = View.GONE
        }
        // INVISIBLE rather than GONE keeps the study buttons' space while covered, so uncovering
        // does not change the row's layout.
        binding.containerBtnStudy.visibility = if (holderItem.isCover) View.INVISIBLE else View.VISIBLE
        // The lookup by id only picks the display format; the meaning text always comes from
        // holderItem's own data.
        val realItem: Item3? = WordBitItemManager.getItemById(holderItem.item.itemId)
        // When no item matches the id, the meaning is shown as a single numbered line.
        if(realItem!=null) {
            // Sentence and pattern items show a numbered meaning over up to five lines. Exam items
            // pass theirs through getOneLineText but still allow five lines. Every other type is
            // limited to one line.
            if (realItem.type == Item3.TYPE.SENTENCE || realItem.type == Item3.TYPE.PATTERN) {
                binding.textMean.maxLines = 5
                val mean = UiUtil.getNumberingText(holderItem.item.itemData.meaning)
                val rst = TagsHandler.parseTags(mean)
                CLog.w("means : $rst")
                binding.textMean.text = rst

            } else if (realItem.type == Item3.TYPE.EXAM) {
                binding.textMean.maxLines = 5
                val mean = UiUtil.getOneLineText(holderItem.item.itemData.meaning)
                val rst = TagsHandler.parseTags(mean)
                CLog.w("means : $rst")
                binding.textMean.text = rst
            } else {
                binding.textMean.maxLines = 1
                binding.textMean.text = TagsHandler.parseTags(UiUtil.getNumberingText1ine(holderItem.item.itemData.meaning))
            }
        } else {
            binding.textMean.maxLines = 1
            binding.textMean.text = TagsHandler.parseTags(UiUtil.getNumberingText1ine(holderItem.item.itemData.meaning))
        }
        updateButtons(holderItem.item.itemId)
        applyTheme()
    }
    /**
     * All three selections are cleared first because a recycled holder still carries the previous
     * row's state. At most one level is then selected: 1 unknown, 2 uncertain, 3 learned. Any
     * other value leaves all three unselected.
     */
    fun updateButtons(itemId: Int) {
        binding.btnUnknown.isSelected = false
        binding.btnUncertain.isSelected = false
        binding.btnLearned.isSelected = false
        val currentLabel = EditedDataManager.getLearnLevel(itemId)
        if (currentLabel == 1)
            binding.btnUnknown.isSelected = true
        else if(currentLabel==2) {
            binding.btnUncertain.isSelected = true
        } else if(currentLabel==3) {
            binding.btnLearned.isSelected = true
        }
        binding.btnFavorite.isSelected = EditedDataManager.isFavorite(itemId)
    }

    init {
        binding.root.onThrottleClick {
            // Uncovering hides both covers, whichever mode is active, and reveals the next arrow
            // and date.
            if(binding.holderItem?.isCover==true) {
                binding.coverWord.visibility = View.GONE
                binding.coverMean.visibility = View.GONE
                binding.imageNext.visibility = View.VISIBLE
                binding.textDate.visibility = View.VISIBLE
                // Speech is on unless the review sound setting has been saved as false.
                if(SharedPreferenceManager.getBoolean(ReviewActivity.USER_SETTING_REVIEW_SOUND, true)) {
                    try {
                        val mimeTypeId = binding.holderItem?.item?.mimeTypeId
                        val textForTTS = binding.holderItem?.item?.displayText
                        if (textForTTS != null) {
                            // Speech runs on the IO dispatcher in the lifecycle scope of the view
                            // tree's owner. When no owner is found, nothing is spoken, but the row
                            // is still uncovered.
                            it.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                                // items of mime type 3000 are not read aloud
                                if (mimeTypeId == null || mimeTypeId != 3000) {
                                    TTSManager.getInstance().speak(arrayOf(textForTTS))
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }
                }
                // The flag is written back to the shared holder item, so a later rebind keeps this
                // row uncovered.
                binding.holderItem?.isCover = false
                binding.containerBtnStudy.visibility = View.VISIBLE
                onItemClick(true, absoluteAdapterPosition)
            } else {
                // For an uncovered row the callback fires first, then a content popup opens for
                // this item id with the review stage.
                val item = binding.holderItem?.item
                if (item != null) {
                    onItemClick(false, absoluteAdapterPosition)
                    val bundle = Bundle()
                    bundle.putInt("item_id", item.itemId)
                    bundle.putInt("icon", R.drawable.search_white)
                    bundle.putInt("title", R.string.woridbit_review)
                    bundle.putString("stage", "review_popup")
                    AppManager.openContentPopup(bundle)

                }
            }
        }
        // Favorite toggles only when the id still resolves to an Item3. The button's selection
        // follows the value toggleFavorite returns, and a toast reports whether it was saved or
        // removed.
        binding.btnFavorite.onThrottleClick {
            val realItemId = binding.holderItem?.item?.itemId
            if(realItemId !=null) {
                val realItem = WordBitItemManager.getItemById(realItemId)
                if (realItem!= null) {
                    val favoritedValue = EditedDataManager.toggleFavorite(realItem)
                    UiUtil.applyClickEffect(it)
                    it.isSelected = favoritedValue
                    if (favoritedValue) {
                        ToastUtil2.messageTop(R.string.bookmark_saved, 0)
                    } else {
                        ToastUtil2.messageTop(R.string.bookmark_delete, 0)
                    }
                }
            }
        }
        // A selected button removes its level by id alone. An unselected one adds it using the
        // looked-up Item3, and a failed lookup skips both the add and the toast. updateButtons
        // then re-reads the stored level, so the shown selection reflects what EditedDataManager
        // holds rather than the tap itself.
        binding.btnUnknown.onThrottleClick {
            val item = binding.holderItem?.item
            if (item != null) {
                UiUtil.applyClickEffect(it)
                if (it.isSelected) {
                    EditedDataManager.removeLearnLevel(1, item.itemId)
                    EventLogger.sendEventLog("action_click_delete_unknown")
                } else {
                    val realItem = WordBitItemManager.getItemById(item.itemId)
                    if(realItem!=null) {
                        EditedDataManager.addLearnLevel(1, realItem)
                        ToastUtil2.messageTop(R.string.text_learnlevel_item_added_unknown, 0)
                        EventLogger.sendEventLog("action_click_add_unknown")
                    }
                }
                updateButtons(item.itemId)
            }
        }
        // Follows the same remove-or-add flow as the unknown button, using level 2.
        binding.btnUncertain.onThrottleClick {
            val item = binding.holderItem?.item
            if (item != null) {
                UiUtil.applyClickEffect(it)
                if (it.isSelected) {
                    EditedDataManager.removeLearnLevel(2, item.itemId)
                    EventLogger.sendEventLog("action_click_delete_uncertain")
                } else {
                    val realItem = WordBitItemManager.getItemById(item.itemId)
                    if(realItem!=null) {
                        EditedDataManager.addLearnLevel(2, realItem)
                        ToastUtil2.messageTop(R.string.text_learnlevel_item_added_uncertain, 0)
                        EventLogger.sendEventLog("action_click_add_uncertain")
                    }
                }
                updateButtons(item.itemId)
            }
        }
        // Follows the same remove-or-add flow as the unknown button, using level 3.
        binding.btnLearned.onThrottleClick {
            val item = binding.holderItem?.item
            if (item != null) {
                UiUtil.applyClickEffect(it)
                if (it.isSelected) {
                    EditedDataManager.removeLearnLevel(3, item.itemId)
                    EventLogger.sendEventLog("action_click_delete_learned")
                } else {
                    val realItem = WordBitItemManager.getItemById(item.itemId)
                    if(realItem!=null) {
                        EditedDataManager.addLearnLevel(3, realItem)
                        ToastUtil2.messageTop(R.string.text_learnlevel_item_added_learned, 0)
                        EventLogger.sendEventLog("action_click_add_learned")
                    }
                }
                updateButtons(item.itemId)
            }
        }
    }
}

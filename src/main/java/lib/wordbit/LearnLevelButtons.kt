/*
 * Drives the three learn-level buttons (unknown, uncertain, learned), which mark the current item
 * at level 1, 2 or 3. bind stores the view binding, styles the icons, sets visibility and labels,
 * and attaches throttled click handlers. setItem supplies the item, and updateSelection shows its
 * stored level as the selected button. Clicking a selected button removes the item from that
 * level; otherwise the item is added, the selection is re-read, and the addition may prompt a
 * backup reminder. bind must run before any method that touches binding, except setItem, which
 * checks for it.
 */
package lib.wordbit

import android.view.View

import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit._deprecate.CommonData
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.LayoutLearnlevelButtonsBinding
import lib.wordbit.popup.DialogGoogleBackupRemind
import lib.wordbit.utils.CustomToast
import lib.wordbit.utils.UiUtil

class LearnLevelButtons {

    lateinit var binding: LayoutLearnlevelButtonsBinding
    lateinit var dataManager: DataManager

    /**
     * Null until setItem is called; the mark methods do nothing while it is null.
     */
    private var item: Item3? = null

    fun bind(binding: LayoutLearnlevelButtonsBinding) {
        // 0. init
        this.binding = binding
        // 1. datamanager setting
        this.dataManager = DataManager
        updateIcons()
        refreshState()
        setupClickListeners()
    }

    private fun onUnknownThrottled(v: View) {
        // Each throttled click on any of the three buttons adds one to this stored counter before
        // toggling the level.
        SharedPreferenceManager.putInt("CATEGORY_SORT_CLICK_COUNT",SharedPreferenceManager.getInt("CATEGORY_SORT_CLICK_COUNT", 0) + 1)
        UiUtil.applyClickEffect(v)
        markUnknown(v)
    }
    private fun onUncertainThrottled(v: View) {
        SharedPreferenceManager.putInt("CATEGORY_SORT_CLICK_COUNT",SharedPreferenceManager.getInt("CATEGORY_SORT_CLICK_COUNT", 0) + 1)
        UiUtil.applyClickEffect(v)
        markUncertain(v)
    }
    private fun onLearnedThrottled(v: View) {
        SharedPreferenceManager.putInt("CATEGORY_SORT_CLICK_COUNT",SharedPreferenceManager.getInt("CATEGORY_SORT_CLICK_COUNT", 0) + 1)
        UiUtil.applyClickEffect(v)
        markLearned(v)
    }

    fun setupClickListeners() {
        binding.buttonUnknown.onThrottleClick() { v -> onUnknownThrottled(v) }
        binding.buttonUncertain.onThrottleClick() { v -> onUncertainThrottled(v) }
        binding.buttonLearned.onThrottleClick() { v -> onLearnedThrottled(v) }
    }

    /**
     * Returns whether the count read before incrementing was below 15, and increments only in that
     * case. With a count of 14 it returns true and the count becomes 15; the next call returns
     * false and leaves it at 15.
     */
    fun isUnderLimit(): Boolean {
        val count = CommonData.getLearnLevelButtonCount()
        CLog.v("count : $count")
        if (count < 15) {
            CommonData.incrementLearnLevelButtonCount()
        }
        return count < 15
    }

    fun updateIcons() {
        ThemeManager.applyLearnLevelStyle(binding.root, binding.iconUnknown, binding.iconUncertain, binding.iconLearned)
    }

    fun setItem(item: Item3) {
        CLog.e("setCategoryItem : ${item.word}")
        this.item = item
        // Before bind the item is only stored; its selection appears once updateSelection runs
        // with a binding.
        if (this::binding.isInitialized) {
            updateSelection()
        }
    }

    /**
     * Clears all three buttons, then selects the one matching the stored level and returns that
     * level, or 0 without an item. A level other than 1 to 3 leaves nothing selected but is still
     * returned.
     */
    fun updateSelection(): Int {
        binding.buttonUnknown.isSelected = false
        binding.buttonUncertain.isSelected = false
        binding.buttonLearned.isSelected = false
        return item?.let {
            val level = EditedDataManager.getLevel(it.itemId)
            if (level == 1) {
                binding.buttonUnknown.isSelected = true
            } else if (level == 2) {
                binding.buttonUncertain.isSelected = true
            } else if (level == 3) {
                binding.buttonLearned.isSelected = true
            }
            level
        } ?: 0
    }

    fun updateLabels(  underLimit: Boolean) {
        // Labels are set only while topActivity is non-null; otherwise they keep their current
        // text.
        if (underLimit) {
            AppManager.topActivity?.resources?.apply {
                binding.textUnknown.setText(getString(R.string.dialog_category_toplevel_unknown_title))
                binding.textUncertain.setText(getString(R.string.dialog_category_toplevel_uncertain_title))
                binding.textLearned.setText(getString(R.string.dialog_category_toplevel_learned_title))
            }
        } else {
            binding.textUnknown.setText("")
            binding.textUncertain.setText("")
            binding.textLearned.setText("")
        }
    }

    fun setButtonsVisible( visible: Boolean) {
        if (visible) {
            binding.buttonUnknown.visibility = View.VISIBLE
            binding.buttonUncertain.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the buttons' space in the layout, unlike GONE below.
            binding.buttonUnknown.visibility = View.INVISIBLE
            binding.buttonUncertain.visibility = View.INVISIBLE
        }
        // This constant overrides the visibility setting and removes the uncertain button from the
        // layout even when visible is true.
        if (!AppManager.getConstants().showUncertainButton) {
            binding.buttonUncertain.visibility = View.GONE
        }
        // The learned button stays visible regardless of the setting.
        binding.buttonLearned.visibility = View.VISIBLE
    }

    fun refreshState() {
        val visible = SettingDataManager.isLearnLevelVisible()
        setButtonsVisible(visible)
        // Each refresh calls isUnderLimit, so labels show only for refreshes made while the
        // counter is below 15.
        updateLabels(isUnderLimit())
    }

    fun showBackupRemind() {
        val topActivity = AppManager.topActivity
        // The dialog is skipped when no activity is on top or that activity is finishing.
        if ((topActivity != null) && !topActivity.isFinishing) {
            DialogGoogleBackupRemind().show()
        }
    }

    fun markUnknown(v: View) {
        item?.let {
            // The button's selected state, set by updateSelection, decides between removing and
            // adding.
            if (v.isSelected) {
                EditedDataManager.removeItem(1, it.itemId)
                EventLogger.sendEventLog("action_click_delete_unknown")
            } else {
                EditedDataManager.addItem(1, it)
                CustomToast.showToast(v.context, v.context.getString(R.string.text_learnlevel_item_added_unknown), v, R.drawable.dontknow_icon_pre)
                EventLogger.sendEventLog("action_click_add_unknown")
                maybeShowBackupRemind()
            }
            updateSelection()
        }
    }

    fun markUncertain(v: View) {
        item?.let {
            if (v.isSelected) {
                EditedDataManager.removeItem(2, it.itemId)
                EventLogger.sendEventLog("action_click_delete_uncertain")
            } else {
                EditedDataManager.addItem(2, it)
                CustomToast.showToast(v.context, v.context.getString(R.string.text_learnlevel_item_added_uncertain), v, R.drawable.confused_icon_pre)
                EventLogger.sendEventLog("action_click_add_uncertain")
                maybeShowBackupRemind()
            }
            updateSelection()
        }
    }

    fun markLearned(v: View) {
        item?.let {
            if (v.isSelected) {
                EditedDataManager.removeItem(3, it.itemId)
                // Learned changes are also passed to the daily feed: 0 on removal and 1 on
                // addition.
                DailyFeedManager.getInstance().updateLearned(item, 0)
                EventLogger.sendEventLog("action_click_delete_learned")
            } else {
                EditedDataManager.addItem(3, it)
                DailyFeedManager.getInstance().updateLearned(item, 1)
                CustomToast.showToast(v.context, v.context.getString(R.string.text_learnlevel_item_added_learned), v, R.drawable.learned_icon_pre)
                EventLogger.sendEventLog("action_click_add_learned")
                maybeShowBackupRemind()
            }
            updateSelection()
        }
    }

    /**
     * Shows the reminder when the edited count is at least one more than the stored remind count
     * and below 900. With a remind count of 4, counts 5 through 899 show it, while 4 or 900 do
     * not.
     */
    fun maybeShowBackupRemind() {
        val count = EditedDataManager.getEditedCount()
        if (DataManager.getBackupRemindCount() + 1 <= count && count < 900) {
            showBackupRemind()
        }
    }
}

/*
 * Applies the category chooser's result to the learning fragment. A learn-level result stores the
 * level, notifies the daily feed and resubscribes to the current level. A study result stores the
 * category ids and builds the current item and its item set; if no current item can be built, it
 * stops there. Otherwise it resubscribes to the current category, logs the item type, switches the
 * study mode and may dim the screen. UI work is moved to the main dispatcher, and a null result
 * does nothing.
 */
package lib.wordbit.learning

import androidx.core.os.bundleOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.category.SelectCategoryResult
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.events.ModeChangeEvent
import org.greenrobot.eventbus.EventBus

suspend fun LearnFragment.onCreateSelectCategory(
    result: SelectCategoryResult?
) {
    when (result) {
        is SelectCategoryResult.LearnLevel -> {
            // The level is stored as the string form of the selected id.
            DataManager.setLearnLevel(result.selectedId.toString())
            DailyFeedManager.getInstance().onLearnLevelChanged(false)

            // Subscribing touches the fragment's views, so it is switched to the main thread
            // whatever dispatcher the caller uses.
            withContext(Dispatchers.Main) {
                subscribeLearnLevelCurrent()
            }
        }

        is SelectCategoryResult.Study -> {
            val categoryIds = result.categoryIds
            // set category
            val firstId = categoryIds.first()
            val drop = categoryIds.drop(1)
            DataManager.setCategoryIds(listOf(firstId) + drop)

            // create current item
            val currentItem = WordBitItemManager.createCurrentItem() ?: return

            // create item set
            WordBitItemManager.createItemSet(currentItem)
            DailyFeedManager.onCategoryChanged(false)

            // initialize current item
            withContext(Dispatchers.Main) {
                subscribeCurrentCategory()
            }

            // The log records the current item's type under the key "mode".
            val logBundle = bundleOf("mode" to currentItem.type.toString())
            EventLogger.sendEventLog("selectCategoryResult", logBundle)

            // change mode
            if (currentItem.type == Item3.TYPE.EXAM) {
                // Exam items force quiz mode; the previous mode is saved first, unless it is already
                // quiz, so a later non-exam selection can restore it.
                if (SettingDataManager.getStudyMode() != "quiz") {
                    SharedPreferenceManager.putString2(
                        "BFR_STUDY_MODE", SettingDataManager.getStudyMode()
                    )
                }
                SettingDataManager.setStudyMode("quiz", false)
                EventBus.getDefault().post(ModeChangeEvent())
            } else {
                // Restores the mode saved before an exam, or keeps the current mode if none was
                // saved. The key is then deleted so the saved value is used only once. Example: in
                // mode A, picking an exam saves A and sets quiz; a later non-exam pick restores A
                // and removes the key.
                val studyModeBfr =
                    SharedPreferenceManager.getString("BFR_STUDY_MODE", SettingDataManager.getStudyMode())
                SettingDataManager.setStudyMode(studyModeBfr)
                SharedPreferenceManager.getPrefs().edit().remove("BFR_STUDY_MODE").apply()
                EventBus.getDefault().post(ModeChangeEvent())
            }

            // The dim step runs last, after the mode change has been posted.
            withContext(Dispatchers.Main) {
                showFieldDimOnce(result)
            }
        }

        null -> {}
    }
}

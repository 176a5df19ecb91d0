/*
 * Applies the result of category selection. A Study result stores the chosen category ids. When a
 * current item exists, it marks that item learned, turns the daily feed off and refreshes the item
 * position on the main thread. It then switches the study mode: an exam item saves the previous
 * mode under BFR_STUDY_MODE and switches to the exam mode, and any other item restores the saved
 * mode and clears the key. A LearnLevel result stores the level and resubscribes on the main
 * thread.
 */
package lib.wordbit.learning

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import lib.page.core.SharedPreferenceManager
import lib.wordbit.category.SelectCategoryResult
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.events.ModeChangeEvent

import org.greenrobot.eventbus.EventBus

suspend fun LearnFragment.startStudy(result: SelectCategoryResult?) { when (result) {
    is SelectCategoryResult.Study -> {
        val studyIds = result.categoryIds
        // An empty categoryIds list makes first() throw NoSuchElementException.
        val firstId = studyIds.first()
        val restIds = studyIds.drop(1).toMutableList()
        DataManager.studyIds = listOf(firstId) + restIds

        // With no current item, the Study branch stops after storing the ids.
        val currentItem = WordBitItemManager.findCurrentItem()
        if (currentItem != null) {
            WordBitItemManager.markLearned(currentItem)
            DailyFeedManager.setEnabled(false)
            withContext(Dispatchers.Main) {
                updateItemPosInfo(currentItem)
            }

            if (currentItem.type == Item3.TYPE.EXAM) {
                val currentStudyMode = SettingDataManager.studyMode
                val examMode = "quiz"
                // Saves the current mode under BFR_STUDY_MODE, unless it is already the exam mode,
                // so the non-exam branch can restore it after the exam.
                if (currentStudyMode != examMode) {
                    SharedPreferenceManager.putString2("BFR_STUDY_MODE", currentStudyMode)
                }
                SettingDataManager.setPref(
                    examMode,
                    false
                )
                EventBus.getDefault().post(ModeChangeEvent())
            } else {
                // Falls back to the current mode when nothing was saved, so the mode stays the
                // same. For example, after an exam that saved "x", this sets the mode back to "x".
                val bfrStudyMode =
                    SharedPreferenceManager.getString("BFR_STUDY_MODE", SettingDataManager.studyMode)
                SettingDataManager.setPref(
                    bfrStudyMode, true
                )
                // Removing the key makes a later non-exam item keep its current mode instead of
                // reapplying an old saved value.
                SharedPreferenceManager.getPrefs().edit().remove("BFR_STUDY_MODE").apply()
                EventBus.getDefault().post(ModeChangeEvent())
            }
            withContext(Dispatchers.Main) {
                showFieldDimThenHide(result)
            }
        }
    }
    is SelectCategoryResult.LearnLevel -> {
        // The numeric id is stored as its string form.
        DataManager.learnLevel = result.selectedId.toString()
        DailyFeedManager.getInstance().isPending = false
        withContext(Dispatchers.Main) {
            subscribeCurrentLearnLevel()
        }
    }
    // A null result changes nothing.
    null -> Unit
}
}

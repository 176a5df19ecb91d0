/*
 * Base class for fragments that show one learning item and move on to the next when the user
 * leaves. saveNextItem records learning on the current item and advances the stored position to
 * the next item. In "mix" sort order it rotates through categories; for edited lists it steps the
 * edited-list index. It then saves progress and finishes the host activity. mItemController is
 * injected in onAttach through setComponent, so it must not be read before the fragment is
 * attached.
 */
package lib.wordbit

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.NoSuchElementException

import javax.inject.Inject

import lib.page.core.BaseFragment
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.learning.ItemFragmentModule
import lib.wordbit.learning.NItemController

abstract class ItemFragment : BaseFragment() {
    // Item3의 Controller
    @Inject
    lateinit var mItemController: NItemController
    /**
     * The item on screen; while it is null, saveNextItem records no learning update.
     */
    var mItem: Item3? = null // 현재 보여지는 아이템

    /**
     * Subclasses render the given item and must handle null.
     */
    abstract fun updateContent(item: Item3?)

    /**
     * When saving learning is turned off, everything except finishing the activity and resetting
     * the theme cache is skipped.
     */
    fun saveNextItem() {
        // 학습한 단어를 저장한다.
        if (SettingDataManager.isSaveLearningEnabled()) {
            // 1. 아이템 업데이트 - 마지막 default 단어에 대해서 처리 주의
            mItem?.let {
                CLog.d("DEV_HISTORY", "UPDATE ITEM LEARNNING :: ${it.word}(${it.itemId}) : ${AppManager.currentTab}")
                val currentTab = AppManager.currentTab
                try {
                    // currentTab!! throws when no tab is set; the catch below absorbs that and any
                    // update failure, so moving to the next item still runs.
                    DataManager.updateItemLearning("main", currentTab!!, it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            //2. 다음 아이템 로드
            if (DataManager.getCurrentListType() == EditedItems.Type.DEFAULT.toInt()) {
                // 2-1. mix는 카테고리를 차례로 돌아가며 다음 아이템을 가져온다
                val current_tab = SettingDataManager.getSortOrder()
                try {
                    var next_item: Item3?
                    if (!current_tab.isNullOrEmpty() && current_tab == "mix") {
                        // Example with 3 categories: a stored index of 2 becomes 3, wraps to 0,
                        // and the first category is used.
                        var sort_index = SharedPreferenceManager.getInt("CURRENT_CATEGORY_INDEX",0)
                        sort_index += 1
                        if (sort_index >= WordBitItemManager.getCategories().size) {
                            sort_index = 0
                        }
                        val categoryId = WordBitItemManager.getCategories()[sort_index].categoryId
                        CLog.d("DEV_NEXT", "categoryId :: $categoryId")

                        // Takes the item after that category's own saved one rather than a
                        // global next item.
                        next_item = WordBitItemManager.getItemAt(categoryId,DataManager.getCategoryItemIndex(categoryId))
                        if (next_item != null) {
                            DataManager.setCurrentItem("", next_item.categoryId, next_item.itemId)
                        }

                        CLog.d("DEV_NEXT", "CURRENT_CATEGORY_INDEX :: ${SharedPreferenceManager.getInt("CURRENT_CATEGORY_INDEX",0)} :: ${WordBitItemManager.getCategories().size}")
                        CLog.d("DEV_NEXT", "CURRENT_CATEGORY_INDEX :: $sort_index")

                        // Saved only after the item is fetched, so if anything earlier in this
                        // block throws, the stored category index is not advanced.
                        SharedPreferenceManager.putInt("CURRENT_CATEGORY_INDEX",sort_index)
                    } else {
                        next_item = WordBitItemManager.getNextItem()
                        if (next_item != null) {
                            DataManager.setCurrentItem("", next_item.categoryId, next_item.itemId)
                        }
                    }
                    if (next_item != null) {
                        // 진도 저장
                        val manager = UserDBHelper.getInstance()
                        manager.updateLearnProgress(next_item)
                    }
                } catch (e: NoSuchElementException) {
                    CLog.e("saveNextItem() fail cause last item")
                    if (current_tab == "planned") {
                        val dailyFeedManager = DailyFeedManager.getInstance()
                        if (dailyFeedManager.isPlanActive()) {
                            runCatching { WordBitItemManager.insertPlannedItem(dailyFeedManager.getPlan()) }.apply {
                                exceptionOrNull()?.let {
                                    FirebaseCrashlytics.getInstance().recordException(it)
                                }
                            }
                        } else {
                            SharedPreferenceManager.putBoolean("NO_ELEMENT_BEFORE", true)
                        }
                    } else if (current_tab == "alphabet") {
                        SharedPreferenceManager.putBoolean("NO_ELEMENT_BEFORE", true)
                    } else {
                        val eg = SharedPreferenceManager.getPrefs().edit()
                        eg.remove("NO_ELEMENT_BEFORE")
                        eg.commit()
                    }
                }
            } else {
                // 2-2. 편집 목록
                val next = DataManager.getCurrentEditedIndex() + 1
                // At the last edited item the index stays where it is.
                if (next < EditedDataManager.getEditedItems().size) {
                    DataManager.setCurrentEditedIndex("", next)
                }
            }
        }
        // Runs whether or not learning was saved, so every call closes the host activity.
        activity?.finish()
        ThemeManager.resetThemeCache()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setComponent()
    }

    /**
     * Builds the Dagger component with a module holding this fragment and injects mItemController;
     * onAttach calls this so the field is set from attach onward.
     */
    fun setComponent() {
        DaggerItemFragmentComponent.builder().itemFragmentModule(ItemFragmentModule(this)).build().inject(this)
    }

}

/*
 * Drives the learning screen. Each shown item becomes the current item, is handed to the fragment,
 * and goes to the sub-view that matches its type and layout; it is then bound into the shared
 * container and the level buttons. attachFragment must be called first, since mFragment is
 * lateinit and every show path dereferences it. showItem also records the item in the history
 * unless its id matches the last recorded one.
 */
package lib.wordbit.learning

import android.view.View
import androidx.fragment.app.Fragment

import lib.page.core.util.CLog
import lib.wordbit.AppManager
import lib.wordbit.BaseItemController
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.Item3.TYPE
import lib.wordbit.data.user.DataManager

class ItemController : BaseItemController() {

    /**
     * Set only by attachFragment; the cast throws ClassCastException for any other fragment type.
     */
    private lateinit var mFragment: LearningFragment

    override fun attachFragment(fragment: Fragment) {
        super.attachFragment(fragment)
        this.mFragment = fragment as LearningFragment
    }

    override fun checkActivity() {
        mFragment.activity
    }

    override fun showItem(item: Item3?) {
        item ?: return
        // setItem fills currentItem, which most of the later steps read instead of item.
        setItem(item)

        mFragment.setCurrentItem(currentItem)
        WordBitItemManager.instance.setCurrentItem(currentItem)
        mFragment.setModeState()

        // state is asserted non-null with !! at the history call. A null tab throws
        // NullPointerException, and the catch below swallows it along with any other history
        // failure, so the item is still shown.
        var state = AppManager.instance.currentTab
        try {
            val dataManager = DataManager.instance
            // A matching last id skips history, so showing the same item again adds no duplicate
            // entry; when there is no last id (null), the run branch records the item.
            dataManager.getLastItemId()
                ?.also { nextId ->
                    if (nextId == currentItem.itemId) {
                        CLog.w("동일항목 들어옴 History 제외")
                    } else {
                        // history
                        dataManager.addHistory("main", state!!, item)
                    }
                } ?: run {
                // history
                dataManager.addHistory("main", state!!, item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // WORD items pick a sub-view by layoutType: 2 goes to mHanjaSub, 4 goes to mWordSub2 and
        // anything else goes to mWordSub. Types not listed bind no sub-view.
        when (item.type) {
            TYPE.ELEMENTRY -> mFragment.mWordImageSub.bindItem(currentItem)

            TYPE.WORD ->
                if (item.itemData.layoutType() == 2) {
                    mFragment.mHanjaSub.bindItem(currentItem)
                } else if (item.itemData.layoutType() == 4) {
                    mFragment.mWordSub2.bindItem(currentItem)
                } else {
                    mFragment.mWordSub.bindItem(currentItem)
                }
            TYPE.SENTENCE -> mFragment.mSentenceSub.bindItem(currentItem)
            TYPE.PATTERN -> mFragment.mPatternSub.bindItem(currentItem)
            TYPE.EXAM -> mFragment.mExamSub.bindItem(currentItem)
            else -> {}
        }

        // The simple action bar button is hidden for layout types 2, 3 and 4; for example, type 3
        // gets GONE and type 1 gets VISIBLE.
        val isVisibleCloseBtn =
            !(currentItem.itemData.layoutType() == 2 || currentItem.itemData.layoutType() == 3 || currentItem.itemData.layoutType() == 4)
        mFragment.binding.containerLearningContent.layoutContent.buttonSimpleActionbarLayout.visibility =
            if (isVisibleCloseBtn) View.VISIBLE else View.GONE

        // The container and the level buttons are bound only while the fragment is attached to an
        // activity.
        if (this::mFragment.isInitialized && mFragment != null && mFragment.activity != null) {
            mFragment.mContainer.bindItem(currentItem)
            mFragment.mLearnLevelButtons.setItem(currentItem)
        }

    }

    fun checkFragment(fragment: Fragment) {
        // mFragment 초기화 여부 확인
        mFragment
    }

    /**
     * Same binding as showItem, but records no history and leaves WordBitItemManager's current item
     * unchanged.
     */
    fun showItemWithoutHistory(item: Item3?) {
        item ?: return
        setItem(item)

        mFragment.setCurrentItem(currentItem)
        mFragment.setModeState()

        var state = AppManager.instance.currentTab
        when (item.type) {
            TYPE.ELEMENTRY -> mFragment.mWordImageSub.bindItem(currentItem)

            TYPE.WORD ->
                if (item.itemData.layoutType() == 2) {
                    mFragment.mHanjaSub.bindItem(currentItem)
                } else if (item.itemData.layoutType() == 4) {
                    mFragment.mWordSub2.bindItem(currentItem)
                } else {
                    mFragment.mWordSub.bindItem(currentItem)
                }
            TYPE.SENTENCE -> mFragment.mSentenceSub.bindItem(currentItem)
            TYPE.PATTERN -> mFragment.mPatternSub.bindItem(currentItem)
            TYPE.EXAM -> mFragment.mExamSub.bindItem(currentItem)
            else -> {}
        }

        val isVisibleCloseBtn =
            !(currentItem.itemData.layoutType() == 2 || currentItem.itemData.layoutType() == 3 || currentItem.itemData.layoutType() == 4)
        mFragment.binding.containerLearningContent.layoutContent.buttonSimpleActionbarLayout.visibility =
            if (isVisibleCloseBtn) View.VISIBLE else View.GONE

        if (this::mFragment.isInitialized && mFragment != null && mFragment.activity != null) {
            mFragment.mContainer.bindItem(currentItem)
            mFragment.mLearnLevelButtons.setItem(currentItem)
        }

    }

}

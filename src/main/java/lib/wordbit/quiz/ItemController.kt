/*
 * Drives the quiz screen from a single item: it applies the item, records it in history, picks the
 * matching quiz sub-view and refreshes the surrounding widgets. The work starts in the fragment's
 * lifecycle scope and waits until the fragment has a view lifecycle owner. It then continues in
 * that owner's scope, so it stops when the view is destroyed. A mutex serializes the updates so
 * that two items are never rendered at once. attachFragment or ensureFragment must run first,
 * because every other method reads mFragment.
 */
package lib.wordbit.quiz

import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.wordbit.AppManager
import lib.wordbit.BaseItemController
import lib.wordbit.MainActivity
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.setting.SettingsConstants

class ItemController : BaseItemController() {
    /**
     * Set by attachFragment or ensureFragment; reading it before either runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFragment: QuizFragment
    /**
     * Held for the whole update, including the inner view-scoped job, because that job is joined
     * inside withLock.
     */
    private val mutex = Mutex()

    override fun attachFragment(fragment: Fragment) {
        super.attachFragment(fragment)
        this.mFragment = fragment as QuizFragment
    }

    override fun showItem(item: Item3?) {
        updateContent(item, false)
    }

    override fun refreshItem() {
        mFragment.mQuizBlock.mContainer.reload()
    }

    /**
     * Unlike attachFragment, this keeps a fragment that is already set and only fills in a missing
     * one.
     */
    fun ensureFragment(fragment: Fragment) {
        if (!::mFragment.isInitialized)
            this.mFragment = fragment as QuizFragment
    }

    fun updateContent(newItem: Item3?, random: Boolean) {
        val fragment = mFragment

        // The empty handler swallows every failure, so an exception ends the update silently
        // instead of crashing.
        fragment.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            mutex.withLock {
                // viewLifecycleOwner 가 라이프사이클 가지기 전까지 대기.
                val ownerLifecycle =
                    fragment.viewLifecycleOwnerLiveData.asFlow().flowWithLifecycle(fragment.lifecycle)
                        .first()
                // If the first owner emitted is null, the inner job is never launched and the
                // update does nothing.
                ownerLifecycle?.lifecycleScope?.launch(CoroutineExceptionHandler { _, _ -> }) {

                    // A null item still waits for the owner and holds the mutex, then exits here
                    // without touching the screen.
                    if (newItem == null)
                        return@launch

                    applyItem(newItem)

                    fragment.setCurrentItem(newItem)

                    // 백그라운드에서 동작
                    withContext(Dispatchers.IO) { WordBitItemManager.onItemShown(newItem) }

                    val mode = withContext(Dispatchers.IO) { AppManager.currentMode() }
                    try {
                        val prevItem = withContext(Dispatchers.IO) { DataManager.lastItemId() }
                        // History is skipped when the same id arrives twice in a row, for example
                        // item 42 shown again right after item 42.
                        if (prevItem != null && prevItem == newItem.itemId) {
                            CLog.w("동일항목 들어옴 History 제외")
                        } else {
                            withContext(Dispatchers.IO) {
                                DataManager.addHistory("main", mode!!, newItem)
                            }

                        }
                    } catch (ex: java.lang.Exception) {
                        // Cancellation is rethrown so the coroutine still stops. Any other error,
                        // including a null mode reaching the !! above, only skips the history
                        // step.
                        if (ex is CancellationException) {
                            throw ex
                        }
                    }

                    // Types not listed fall to the empty branch and show no sub-view, but the
                    // container and navigator below are still refreshed.
                    when (newItem.type) {
                        Item3.TYPE.ELEMENTRY,
                        Item3.TYPE.WORD ->
                        {
                            // 설정에 의한 문제 선택.
                            val mode = withContext(Dispatchers.IO) { SharedPreferenceManager.getString(SettingsConstants.MODE_QUIZ, SettingsConstants.MODE_QUIZ_MULTIPLE) }
                            // With no stored setting the default is multiple choice. Any other
                            // stored value picks one of the two views at random for each item.
                            if (mode == SettingsConstants.MODE_QUIZ_MULTIPLE) {
                                fragment.mQuizBlock.mWordSub.showItem(newItem, random)
                            } else if (mode == SettingsConstants.MODE_QUIZ_BLANK) {
                                fragment.mQuizBlock.mWordSpellSub.showItem(newItem, random)
                            } else if (Random.nextBoolean()) {
                                fragment.mQuizBlock.mWordSub.showItem(newItem, random)
                            } else {
                                fragment.mQuizBlock.mWordSpellSub.showItem(newItem, random)
                            }
                        }
                        Item3.TYPE.SENTENCE -> fragment.mQuizBlock.mSentenceSub.showItem(newItem, random)
                        Item3.TYPE.PATTERN -> fragment.mQuizBlock.mPatternSub.showItem(newItem, random)
                        Item3.TYPE.EXAM -> fragment.mQuizBlock.mExamSub.showItem(newItem, random)
                        else -> {}
                    }

                    // Only a MainActivity host has its action bar refreshed.
                    var activity = fragment.requireActivity()
                    if (activity is MainActivity) {
                        activity.mActionBar.refresh()
                    }

                    fragment.mQuizBlock.mContainer.bindItem(newItem)
                    fragment.mQuizBlock.mNavigator.refreshTodayCount()

                    fragment.mQuizBlock.mContainer.updateState()

                    return@launch
                }?.join()
            }
        }


    }


    /**
     * Renders currentItem() rather than the argument, always as a word quiz with random set to
     * false, then refreshes the same widgets as updateContent.
     */
    fun finishItem(item1: Item3?) {

        mFragment.mQuizBlock.mWordSub.showItem(currentItem(), false)

        (mFragment.activity as MainActivity).mActionBar.refresh()

        mFragment.mQuizBlock.mContainer.bindItem(currentItem())
        mFragment.mQuizBlock.mNavigator.refreshTodayCount()
        mFragment.mQuizBlock.mContainer.updateState()
    }
}

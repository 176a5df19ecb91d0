/*
 * Loads the item a BaseItemController should show for each emitted (Type, Move) pair and recovers
 * when loading fails. emit hands each pair to factory, which picks the item source by type.
 * Category items come from WordBitItemManager, with DailyFeedManager feed items as a fallback.
 * LearnLevel items come from the controller's getLearnLevelItem. Each success sets the item on the
 * controller and usually redraws it through the fragment's activity. Cancellation is always
 * rethrown; other failures are logged and routed by type to dialogs, load-error handling or the
 * private handlers, which run on Dispatchers.Main.
 */
package lib.wordbit

import androidx.fragment.app.Fragment
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import lib.page.core.util.CLog
import lib.wordbit.dailyfeed.AllLearnedException
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.report.PreferenceUtils

/**
 * Holds the controller and fragment shared by every emission; requireActivity and requireContext
 * throw while the fragment is detached, and inside the try blocks that failure is handled like any
 * other load error.
 */
class BaseItemControllerInitializeCollector(
    val scope: CoroutineScope,
    private val controller: BaseItemController,
    private val fragment: Fragment,
) : FlowCollector<Pair<BaseItemController.Type, BaseItemController.Move>> {

    // Failure handlers below are run on the main thread; each runs its step of the controller
    // (initializeStep*). onOtherCurrent has none.
    private suspend fun onAllLearnedPre(controller: BaseItemController) {
        initializeStep3_1(controller)
    }

    private suspend fun onNoItemPre(controller: BaseItemController) {
        initializeStep3_2(controller)
    }

    private suspend fun onNoItemAllLearnedPre(controller: BaseItemController) {
        initializeStep3_3(controller)
    }

    private suspend fun onAllLearnedNext(controller: BaseItemController) {
        initializeStep6_1(controller)
    }

    private suspend fun onNoItemNext(controller: BaseItemController) {
        initializeStep6_2(controller)
    }

    private suspend fun onNoItemAllLearnedNext(controller: BaseItemController) {
        initializeStep6_3(controller)
    }

    private suspend fun onNoItemNoFeedNext(controller: BaseItemController) {
        initializeStep6_4(controller)
    }

    private suspend fun onOtherNext(controller: BaseItemController) {
        initializeStep6_5(controller)
    }

    private fun onOtherCurrent(controller: BaseItemController) {
    }

    /**
     * Used only by the LearnLevel branches; Category failures use the 3_x handlers for PRE and the
     * 6_x handlers for NEXT.
     */
    private suspend fun onErrorLearnLevelNext(controller: BaseItemController) {
        initializeStep18_1(controller)
    }

    private suspend fun onErrorLearnLevelCurrent(controller: BaseItemController) {
        initializeStep15_1(controller)
    }

    /**
     * The flow suspends until factory returns, so pairs are handled one at a time and a later move
     * never overlaps an earlier one's load or recovery.
     */
    override suspend fun emit(value: Pair<BaseItemController.Type, BaseItemController.Move>) {
        scope.factory(value.first, value.second)
    }

    suspend fun CoroutineScope.factory(
        type: BaseItemController.Type,
        move: BaseItemController.Move
    ) {
        when (type) {
            BaseItemController.Type.Category -> {
                when (move) {
                    BaseItemController.Move.PRE -> {
                        try {
                            // A null previous item fails the !! with a NullPointerException, which
                            // falls to the else branch below; updateView runs only after setItem
                            // succeeds.
                            controller.setItem(controller.prepareItem(WordBitItemManager.Companion.getPreviousItem()!!))
                            controller.updateView(fragment.requireActivity())
                        } catch (throwable: Throwable) {
                            // kotlinx CancellationException aliases this java.util.concurrent
                            // type, so catching Throwable would otherwise swallow coroutine
                            // cancellation.
                            if (throwable is CancellationException) throw throwable
                            // Recorded before classification, so expected cases such as
                            // AllLearnedException and an empty list also reach Crashlytics.
                            Firebase.crashlytics.recordException(throwable)
                            when (throwable) {
                                is AllLearnedException -> {
                                    withContext(Dispatchers.Main) { onAllLearnedPre(controller) }
                                }
                                is NoSuchElementException -> {
                                    // Lock-screen mode takes priority, so the feed fallback and
                                    // the info dialog are only tried outside the lock screen.
                                    if (controller.isLockScreenMode()) {
                                        withContext(Dispatchers.Main) { onNoItemPre(controller) }
                                    } else if (DailyFeedManager.getInstance().isFeedContainerExceptCurrentItem()) {
                                        try {
                                            // Only AllLearnedException from the feed lookup is
                                            // handled here; any other exception from this call
                                            // leaves the catch block and propagates out of emit.
                                            controller.setItem(controller.getPreviousFeedItem())
                                        } catch (_: AllLearnedException) {
                                            withContext(Dispatchers.Main) { onNoItemAllLearnedPre(controller) }
                                        }
                                    } else {
                                        // Reached when the list has no previous item and the feed
                                        // holds nothing besides the current item.
                                        controller.showInfoDialog(
                                            fragment.requireContext(),
                                            R.string.dialog_title_info_first
                                        )
                                    }
                                }
                                else -> {
                                    // Covers every remaining failure, including the
                                    // NullPointerException from the !! and IllegalStateException
                                    // from requireActivity.
                                    controller.handleLoadError()
                                }
                            }
                        }
                    }
                    BaseItemController.Move.CURRENT -> {
                        try {
                            // CURRENT reloads the item already being shown instead of moving, so a
                            // null current item fails here before any feed or ad work.
                            val needRefreshItem = WordBitItemManager.Companion.getCurrentItem()!!
                            CLog.d("DEVTAG", "잠금화면에서 next 됨")
                            // Both checks must hold: the feed must hold an item other than this
                            // one and must have started; the feed update runs before prepareItem,
                            // so it stays applied even if preparation then throws.
                            if (DailyFeedManager.getInstance().isFeedContainerExceptCurrentItem() &&
                                DailyFeedManager.isFeedStarted()
                            ) {
                                DailyFeedManager.getInstance().learnNow(needRefreshItem)
                                DailyFeedManager.startWordBitOnLockScreenFromMainAll(false)
                            }
                            val nextItem = controller.prepareItem(needRefreshItem)

                            // Ad handling has its own try so an ad failure is only recorded and
                            // never stops the prepared item from being set below.
                            try {
                                val activity = fragment.requireActivity()
                                // Shows the ad only when the stored counter has reached the
                                // configured threshold: with a threshold of 5, a counter of 5 or 6
                                // shows it and 4 skips it; the counter is updated after the ad
                                // call returns.
                                if (activity is MainActivity && PreferenceUtils.getInterstitialCounterForApply() >= PreferenceUtils.getInterstitialCfgNext()) {
                                    //Show Interstitial AD
                                    withContext(Dispatchers.Main) { activity.showInterstitialAds() }
                                    PreferenceUtils.setInterstitialCounter(true)
                                }
                            } catch (ue: Exception) {
                                // Only Exception is caught here, so an Error skips setItem and
                                // goes to the outer handler.
                                if (ue is CancellationException) throw ue
                                Firebase.crashlytics.recordException(ue)
                            }

                            controller.setItem(nextItem)
                        } catch (throwable: Throwable) {
                            if (throwable is CancellationException) throw throwable
                            // Reporting and recovery are wrapped so that a RuntimeException other
                            // than cancellation thrown while handling the failure is only printed
                            // and does not escape emit.
                            try {
                                Firebase.crashlytics.recordException(throwable)
                                // In lock-screen mode onOtherCurrent does nothing, so the failure
                                // is only recorded.
                                if (controller.isLockScreenMode()) {
                                    withContext(Dispatchers.Main) { onOtherCurrent(controller) }
                                } else if (throwable is AllLearnedException) {
                                    controller.showAllLearned()
                                } else {
                                    controller.handleLoadError()
                                }
                            } catch (e: RuntimeException) {
                                if (e is CancellationException) throw e
                                e.printStackTrace()
                            }
                        }
                    }
                    BaseItemController.Move.NEXT -> {
                        try {
                            // Mirrors PRE, but the no-feed and other-error cases run main-thread
                            // handlers instead of the info dialog or handleLoadError.
                            controller.setItem(controller.prepareItem(WordBitItemManager.Companion.getNextItem()!!))
                            controller.updateView(fragment.requireActivity())
                        } catch (throwable: Throwable) {
                            if (throwable is CancellationException) throw throwable
                            Firebase.crashlytics.recordException(throwable)
                            when (throwable) {
                                is AllLearnedException -> {
                                    withContext(Dispatchers.Main) { onAllLearnedNext(controller) }
                                }
                                is NoSuchElementException -> {
                                    if (controller.isLockScreenMode()) {
                                        withContext(Dispatchers.Main) { onNoItemNext(controller) }
                                    } else if (DailyFeedManager.getInstance()
                                            .isFeedContainerExceptCurrentItem()
                                    ) {
                                        try {
                                            // As in PRE, only AllLearnedException from the feed
                                            // lookup is caught; other exceptions propagate out of
                                            // emit.
                                            controller.setItem(controller.getNextFeedItem())
                                        } catch (_: AllLearnedException) {
                                            withContext(Dispatchers.Main) { onNoItemAllLearnedNext(controller) }
                                        }
                                    } else {
                                        withContext(Dispatchers.Main) { onNoItemNoFeedNext(controller) }
                                    }
                                }
                                else -> {
                                    withContext(Dispatchers.Main) { onOtherNext(controller) }
                                }
                            }
                        }
                    }
                    // Emitting RANDOM for a Category does nothing and returns immediately.
                    BaseItemController.Move.RANDOM -> {

                    }
                }
            }
            // LearnLevel items come from the controller with the same move passed through;
            // failures are only written to CLog, not recorded in Crashlytics.
            BaseItemController.Type.LearnLevel -> {
                when (move) {
                    BaseItemController.Move.PRE -> {
                        try {
                            // Any failure here, including a null item or a detached fragment,
                            // lands in the catch block; updateView is skipped when setItem throws.
                            controller.setItem(controller.getLearnLevelItem(BaseItemController.Move.PRE)!!)
                            controller.updateView(fragment.requireActivity())
                        } catch (throwable: Throwable) {
                            if (throwable is CancellationException) throw throwable
                            CLog.e(throwable.toString())
                            controller.showInfoDialog(
                                fragment.requireContext(),
                                R.string.dialog_title_info_first
                            )
                            // Runs after the dialog call, so the controller's move is CURRENT
                            // afterwards and not PRE.
                            controller.setMove(BaseItemController.Move.CURRENT)
                        }
                    }
                    BaseItemController.Move.CURRENT -> {
                        try {
                            controller.setItem(controller.getLearnLevelItem(BaseItemController.Move.CURRENT)!!)
                            controller.updateView(fragment.requireActivity())
                        } catch (throwable: Throwable) {
                            if (throwable is CancellationException) throw throwable
                            CLog.e(throwable.toString())
                            // A CURRENT failure shows no dialog and leaves the move unchanged;
                            // recovery is left to the handler.
                            withContext(Dispatchers.Main) { onErrorLearnLevelCurrent(controller) }
                        }
                    }
                    BaseItemController.Move.NEXT -> {
                        try {
                            controller.setItem(controller.getLearnLevelItem(BaseItemController.Move.NEXT)!!)
                            controller.updateView(fragment.requireActivity())
                        } catch (throwable: Throwable) {
                            if (throwable is CancellationException) throw throwable
                            CLog.e(throwable.toString())
                            // A NEXT failure goes to the handler on the main thread, so the move
                            // stays NEXT.
                            withContext(Dispatchers.Main) { onErrorLearnLevelNext(controller) }
                        }
                    }
                    // Emitting RANDOM for LearnLevel is likewise a no-op.
                    BaseItemController.Move.RANDOM -> {

                    }
                }
            }
        }
    }
}

/*
 * Provides the shared base for the inner learning-card fragments: it holds the current item and
 * turns scrolling of a subclass's scroll view into calls on the parent LearnFragment. Reaching the
 * end of the scroll starts the parent's "flip more" animation. An over-scroll that bounces back
 * moves to the previous or next item. Subclasses supply mainBottom and updateContent, and must
 * pass their own scroll view to setGestureListener once the view exists. Every parent call uses a
 * safe cast, so nothing happens when the parent is not a LearnFragment.
 */
package lib.wordbit.learning.inner

import android.widget.ScrollView

import lib.page.core.BaseFragment
import lib.page.core.util.CLog
import lib.wordbit.BaseItemController
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.learning.LearnFragment
import lib.wordbit.overScroll.IOverScrollDecor
import lib.wordbit.overScroll.IOverScrollState
import lib.wordbit.overScroll.IOverScrollStateListener
import lib.wordbit.overScroll.OverScrollDecoratorHelper
import lib.wordbit.report.DialogErrorReport

abstract class BaseInnerFragment : BaseFragment() {
    /**
     * The item currently shown; subclasses assign it, and reportError passes it to the report
     * dialog.
     */
    var mItem: Item3? = null
    /**
     * Each subclass defines which view's bottom this is; ExamFragment uses the main text view.
     */
    abstract val mainBottom: Int

    abstract fun updateContent(item: Item3?)

    /**
     * On every scroll change the flip animation stops first. Then canScrollVertically(1) decides
     * the rest: false means the view is at its end, so "flip more" starts; true stops it.
     */
    fun setGestureListener(scrollView: ScrollView) {
        scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            ((parentFragment) as? LearnFragment)?.stopFlipAnim()
            if(!scrollView.canScrollVertically(1)){
                CLog.d("scroll Enable")
                ((parentFragment) as? LearnFragment)?.startFlipMoreAnim()
            }else {
                CLog.d("scroll Disable?")
                ((parentFragment) as? LearnFragment)?.stopFlipMoreAnim()
            }
        }
        // Besides the scroll listener, wraps the same scroll view in an over-scroll decorator and
        // reacts to its state changes.
        OverScrollDecoratorHelper().setUpOverScroll(scrollView).addStateListener(object : IOverScrollStateListener {
            override fun onOverScrollStateChanged(decor: IOverScrollDecor, oldState: IOverScrollState, newState: IOverScrollState) {
                when (newState) {
                    IOverScrollState.STATE_IDLE -> {
                        CLog.d("OVERSCROLL", "STATE_IDLE")
                    }

                    IOverScrollState.STATE_DRAG_START_SIDE -> {
                        CLog.d("OVERSCROLL", "STATE_DRAG_START_SIDE")
                    }

                    IOverScrollState.STATE_DRAG_END_SIDE -> {
                        CLog.d("OVERSCROLL", "STATE_DRAG_END_SIDE")
                    }

                    // A bounce-back follows a drag, and oldState tells which side was dragged.
                    // Start side moves to the previous item. Any other old state, including end
                    // side, moves to the next. Category mode or learn-level mode is chosen from
                    // DataManager's current type.
                    IOverScrollState.STATE_BOUNCE_BACK -> {
                        CLog.d("OVERSCROLL", "overscroll 동작중")
                        if (oldState == IOverScrollState.STATE_DRAG_START_SIDE) {
                            if (DataManager.getCurrentType() == EditedItems.Type.getCategoryValue()) {
                                ((parentFragment) as? LearnFragment)?.subscribeCategory(BaseItemController.Move.PRE, true)
                            } else {
                                ((parentFragment) as? LearnFragment)?.subscribeLearnLevel(BaseItemController.Move.PRE, true)
                            }
                            CLog.d("OVERSCROLL", "STATE_DRAG_START_SIDE")
                        } else {
                            if (DataManager.getCurrentType() == EditedItems.Type.getCategoryValue()) {
                                ((parentFragment) as? LearnFragment)?.subscribeCategory(BaseItemController.Move.NEXT, true)
                            } else {
                                ((parentFragment) as? LearnFragment)?.subscribeLearnLevel(BaseItemController.Move.NEXT, true)
                            }
                            CLog.d("OVERSCROLL", "e;se STATE_DRAG_START_SIDE")
                        }
                    }

                    else -> {
                    }
                }
            }
        }, 100)
    }

    /**
     * Opens the error-report dialog for mItem, which may be null if no item was set.
     */
    fun reportError() {
        val r = DialogErrorReport()
        r.setItem(mItem)
        r.show()
    }
}

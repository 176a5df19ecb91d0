/*
 * Turns each matching-game event from the view model into UI changes on the activity's row
 * bindings in inflateviewList, picking rows by the indices the event carries. Select events move
 * the highlight background and marker icon from one row to another. A wrong match locks every
 * button, and when the wrong animation ends it opens a popup for the content word. A correct match
 * disables both matched buttons, plays their row animations and a sound, and ends the game once
 * checkSolveAllProblem reports every pair solved. The state this code touches lives on the
 * activity: binding, problemCount and the view model's current selections.
 */
package lib.wordbit.delivery.matching

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.wordbit.R
import lib.wordbit.data.user.DataManager
import lib.wordbit.editedlist.ContentPopupActivity
import lib.wordbit.utils.Extensions.launchRepeatOnStarted
import android.view.animation.AnimationUtils

/**
 * As a FlowCollector it receives every emitted event through emit, which passes each one straight
 * to handleEvent.
 */
class MatchingEventCollector(private val activity: MatchingGameActivity) : FlowCollector<MatchingViewModel.Event> {
    override suspend fun emit(value: MatchingViewModel.Event) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: MatchingViewModel.Event) {
        when(event) {
            is MatchingViewModel.Event.WrongEvent -> {
               // Disables clicks on both buttons of every row so no further pairs can be picked
               // while the wrong feedback plays; nothing in this file makes them clickable again.
               activity.inflateviewList.forEach {
                   it.btnMatchContent.setClickable(false)
                   it.btnMatchMean.setClickable(false)
               }
               // The content index and the mean index can point to different rows, so each side is
               // styled on its own row.
               activity.inflateviewList[event.contentIndex].apply {
                   this.textMatchContent.setTextColor(activity.resources.getColor(R.color.quiz_result_bg_wrong, null))
                   this.btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
                   this.imgMatchContent.visibility = View.GONE
               }
               activity.inflateviewList[event.meanIndex].apply{
                   this.textMatchMean.setTextColor(activity.resources.getColor(R.color.quiz_result_bg_wrong, null))
                   this.btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
                   this.imgMatchMean.visibility = View.GONE
               }
                activity.binding.lottieWrongStart.isVisible = true
                activity.binding.layoutDeem.isVisible = true
                // Old listeners are removed before a new one is added, so a listener from an
                // earlier wrong event cannot fire again and open a second popup for stale indices.
                activity.binding.lottieWrongStart.removeAllAnimatorListeners()
                activity.binding.lottieWrongStart.addAnimatorListener( object : Animator.AnimatorListener{
                    override fun onAnimationStart(p: Animator) {

                    }

                    override fun onAnimationEnd(p0: Animator) {
                        activity.binding.layoutDeem.isVisible = false
                        activity.binding.lottieWrongStart.isVisible = false

                        // The word item id is read from the content text view's tag, which must
                        // hold an Int.
                        val wordItemId =
                            activity.inflateviewList[event.contentIndex].textMatchContent.tag as Int
                        val bundle = Bundle().apply {
                            putInt("item_id", wordItemId)
                            putInt("icon", R.drawable.menu_bookmark_icon)
                            putString("stage", "random_game_wrong")
                        }
                        val intent = Intent(activity, ContentPopupActivity::class.java).apply {
                            putExtras(bundle)
                        }
                        // Whatever follows a wrong answer is handled by the activity's
                        // activityResultForWrong callback once the popup returns.
                        activity.activityResultForWrong.launch(intent)
                    }

                    override fun onAnimationCancel(p0: Animator) {

                    }

                    override fun onAnimationRepeat(p0: Animator) {

                    }
                })

                // Sound index 1 is used for a wrong match, 2 for a correct one and 0 when the last
                // pair is solved.
                activity.PlaySoundpoolsWithCoroutine(1)
                // The listener is registered before the animation starts, so its onAnimationEnd
                // sees this run.
                activity.startAnimationWithCoroutine(activity.binding.lottieWrongStart)
                activity.doVibrate()
            }
            is MatchingViewModel.Event.CorrectEvent -> {
                val contentNum = event.contentIndex
                val contentBinding = activity.inflateviewList[contentNum].apply {
                    // The count drops once per correct event, before checkSolveAllProblem runs
                    // further down.
                    activity.problemCount--
                    this.btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
                    this.textMatchContent.setTextColor(
                        activity.resources.getColor(
                            R.color.match_content_color_deem,
                            null
                        )
                    )
                    this.imgMatchContent.visibility = View.GONE
                    this.imgContentCorrect.visibility = View.VISIBLE
                    // Disabling the button keeps an already matched row from being selected again.
                    this.btnMatchContent.isEnabled = false

                    this.lottieMatchContent.isVisible = true
                    this.lottieMatchContent.removeAllAnimatorListeners()
                    this.lottieMatchContent.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // The my-list button appears only if the user setting is true; when
                            // the setting is unset it defaults to false.
                            if (SharedPreferenceManager.getBoolean(MatchingGameActivity.USER_SETTING_MYLIST_VISIBLE, false)) {
                                this@apply.layoutMylistBtnMother.isVisible = true
                            }
                            this@apply.lottieMatchContent.isVisible = false
                        }

                        override fun onAnimationCancel(p0: Animator) {

                        }

                        override fun onAnimationRepeat(p0: Animator) {

                        }
                    })
                }


                val meanNum = event.meanIndex
                val meanBinding = activity.inflateviewList[meanNum].apply {
                    this.btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
                    this.btnMatchMean.isEnabled = false
                    this.imgMeanCorrect.visibility = View.VISIBLE
                    this.imgMatchMean.visibility = View.GONE
                    this.textMatchMean.setTextColor(
                        activity.resources.getColor(
                            R.color.match_mean_color_deem,
                            null
                        )
                    )
                    this.lottieMatchMean.isVisible = true
                    this.lottieMatchMean.removeAllAnimatorListeners()
                    this.lottieMatchMean.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // The hide is posted through the activity's lifecycle scope on the
                            // main thread, so it is dropped if that scope has already been
                            // cancelled.
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                this@apply.lottieMatchMean.isVisible = false
                            }
                        }

                        override fun onAnimationCancel(p0: Animator) {

                        }

                        override fun onAnimationRepeat(p0: Animator) {

                        }
                    })
                }

                DataManager.updateTodayStudyLog()

                // Both animations come from the same resource, but they are loaded separately so
                // each button runs its own instance.
                val correctAni = AnimationUtils.loadAnimation(activity, R.anim.match_correct_ani)
                val textSlideAnimation = AnimationUtils.loadAnimation(activity, R.anim.match_correct_ani)
                // finishMatchingGame is called at once, before the animations launched below get
                // to run.
                if (activity.checkSolveAllProblem()) {
                    activity.PlaySoundpoolsWithCoroutine(0)
                    activity.finishMatchingGame()
                } else {
                    activity.PlaySoundpoolsWithCoroutine(2)
                }

                // The view animations start on the main thread inside the activity's lifecycle
                // scope.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                        meanBinding.btnMatchMean.startAnimation(correctAni)
                        contentBinding.btnMatchContent.startAnimation(textSlideAnimation)
                }

                // Playing the two Lottie views fires the end listeners registered above, which
                // hide the views and may reveal the my-list button.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                        contentBinding.lottieMatchContent.playAnimation()
                        meanBinding.lottieMatchMean.playAnimation()
                }
            }
            is MatchingViewModel.Event.SelectMeanEvent -> {
                val previousSelect = event.previousSelectBtnNum
                val selectNum  = event.selectBtnNum
                CLog.d("MATCHING", "previous - > $previousSelect slect ->$selectNum")
                // When reset is set, the view model's mean selection is cleared and only the
                // tapped row goes back to normal. Otherwise the previous row is cleared and the
                // new one is highlighted. For example, with previous 2 and select 4, row 2 reverts
                // and row 4 is highlighted; with previous null, only row 4 changes.
                if(event.reset) {
                    activity.viewModel.nowSelectMeanWord = null
                    activity.inflateviewList[event.selectBtnNum].apply {
                        this.btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz)
                        this.imgMatchMean.visibility = View.GONE
                    }
                } else {
                    previousSelect?.let {
                        activity.inflateviewList[it].apply {
                            this.btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz)
                            this.imgMatchMean.visibility = View.GONE
                        }
                    }
                    activity.inflateviewList[event.selectBtnNum].apply {
                        this.btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
                        this.imgMatchMean.visibility = View.VISIBLE
                    }
                }

            }
            is MatchingViewModel.Event.SelectContentEvent -> {

                // This is the same logic as the mean branch, applied to the content buttons and
                // the view model's content selection.
                if(event.reset) {
                    activity.viewModel.nowSelectContentWord = null

                    activity.inflateviewList[event.selectBtnNum].apply {
                        this.btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz)
                        this.imgMatchContent.visibility = View.GONE
                    }
                } else {
                    event.previousSelectBtnNum?.let {
                        activity.inflateviewList[it].apply {
                            this.btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz)
                            this.imgMatchContent.visibility = View.GONE
                        }
                    }

                    activity.inflateviewList[event.selectBtnNum].apply {
                        this.btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
                        this.imgMatchContent.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}

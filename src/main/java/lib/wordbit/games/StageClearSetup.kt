/*
 * Switches the activity to its stage-clear screen by recording a StageClear state, filling the
 * summary views and showing a hint-word list. A private state flow joins the parts:
 * HintWordsLoader fills it in the background, HintWordsCollector pushes its changes into the
 * adapter, and bookmark toggles and deletes run tasks whose callback bumps changeRequestedAt so
 * the list is read again. Jobs from an earlier call are cancelled before new ones start, and the
 * caller gets the restarted congratulation animation, or a failure if those view calls throw.
 */
package lib.wordbit.games

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lib.page.core.util.EventLogger

class StageClearSetup(
    private val activity: AlphaCrossReviewInfinityActivity
) {
    fun run(): Result<LottieAnimationView> {
        EventLogger.sendEventLog("word_search_infinite_done_review_stage")
        // stage.value is used as it is, both for the StageClear number and for the "Stage N"
        // label.
        val nextStageNumber = activity.stage.value
        val words = activity.fullWordList.values.map { it.third }
        val newState = AlphaCrossReviewInfinityActivity.ScreenState.StageClear(
            currentStageNumber = nextStageNumber,
            words = words
        )
        activity.screenState = newState
        // A new flow on each call; only this call's loader, collector and click callbacks use it.
        val flow = MutableStateFlow(HintWordsViewModel.State())
        val refreshHint = {
            clearHintWords(flow)
        }
        val adapter = HintWordAdapter(
            onItemClick = { word -> openHintWord(activity, word) },
            onLearnLevelClick = { position, word ->
                toggleHintWordBookmark(
                    activity,
                    refreshHint,
                    position,
                    word
                )
            },
            onFavoriteClick = { word ->
                deleteHintWord(
                    activity,
                    refreshHint,
                    word
                )
            }
        )
        // Cancelling first stops the jobs of an earlier call from feeding an adapter that is no
        // longer attached.
        activity._refreshOnResumeJob?.cancel()
        activity._refreshOnResumeJob = null
        activity._refreshOnResumeJob = activity.lifecycleScope.launch {
            RefreshOnResume(activity, refreshHint).run()
        }
        activity._collectHintWordsJob?.cancel()
        activity._collectHintWordsJob = null
        activity._collectHintWordsJob = activity.lifecycleScope.launch {
            HintWordsCollector(flow, adapter).run()
        }
        activity.binding.stageClearContainer.wordList.adapter = adapter
        activity.binding.stageClearContainer.reviewStage.visibility = View.GONE
        activity.binding.stageClearContainer.nextStageName = "Stage ${newState.currentStageNumber}"
        activity.binding.stageClearContainer.totalWordCount.text = activity.correctList.size.toString()
        // Adds the running segment to the stored total; for example, 60000 ms stored plus 15000 ms
        // since currentStart formats as 75000 ms.
        activity.binding.stageClearContainer.totalDuration.text =
            GameUtils.formatDuration(activity.duration + (System.currentTimeMillis() - activity.currentStart))
        // Loading runs off the main thread, and its result reaches the adapter only through the
        // flow.
        activity.lifecycleScope.launch(Dispatchers.Default) {
            HintWordsLoader(activity, flow).run()
        }
        // Flushes pending binding changes such as nextStageName before the container is made
        // visible.
        activity.binding.stageClearContainer.executePendingBindings()
        activity.binding.playGameContainer.visibility = View.GONE
        activity.binding.stageClearContainer.root.visibility = View.VISIBLE
        activity.binding.levelClearContainer.root.visibility = View.GONE

        // runCatching turns any exception from the Lottie calls into a failed Result instead of
        // letting it escape.
        return runCatching {
            activity.binding.stageClearContainer.congratulationLottie.run {
                cancelAnimation()
                clearAnimation()
                playAnimation()
                this
            }
        }
    }

    companion object {
        /**
         * Only the timestamp changes, so the collector reads the current hintWords again and their
         * learn levels and favourites refresh without a reload.
         */
        private fun clearHintWords(flow: MutableStateFlow<HintWordsViewModel.State>) {
            flow.update {
                it.copy(changeRequestedAt = System.currentTimeMillis())
            }
        }

        private fun openHintWord(activity: AlphaCrossReviewInfinityActivity, word: HintWord) {
            activity.lifecycleScope.launch(Dispatchers.Default) {
                OpenHintWordPopup(word, activity).run()
            }
        }

        private fun toggleHintWordBookmark(
            activity: AlphaCrossReviewInfinityActivity,
            callback: () -> Unit,
            position: Int,
            word: HintWord
        ) {
            activity.lifecycleScope.launch(Dispatchers.Default) {
                ToggleBookmarkTask(word, position, callback).run()
            }
        }

        private fun deleteHintWord(
            activity: AlphaCrossReviewInfinityActivity,
            callback: () -> Unit,
            word: HintWord
        ) {
            activity.lifecycleScope.launch(Dispatchers.Default) {
                DeleteHintWordTask(word, callback).run()
            }
        }
    }
}

/*
 * Switches the game to the stage-clear panel. It fills in the stage, word count and total time,
 * advances the stage counter, and builds the cleared words on an IO coroutine into the hint-word
 * state the adapter shows. After every fifth stage a review button saves data, shows an ad and
 * opens the review activity; otherwise next-stage starts the next stage directly.
 */
package lib.wordbit.games

import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.data.WordBitItemManager

internal suspend fun AlphaCrossInfinityActivity.stageClear(adapter: HintWordAdapter, stageClear: AlphaCrossInfinityActivity.ScreenState.StageClear, hintWordsState: MutableStateFlow<HintWordsViewModel.State>) {
    binding.stageClearContainer.wordList.adapter = adapter
    binding.stageClearContainer.stage.text = "${stageClear.stage}"
    binding.stageClearContainer.setNextStageName("Stage ${(stageClear.stage + 1)}")
    // Incremented before the branch test below, so stage.value - 1 there is the stage number held
    // before this call.
    stage.update { it + 1 }
    binding.stageClearContainer.totalWordCount.text = "${correctList.size}"
    val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    // Total elapsed time is the stored duration plus the time since currentStart.
    binding.stageClearContainer.totalDuration.text = GameUtils.formatHoursMinutesSeconds(duration + (System.currentTimeMillis() - currentStart))
    lifecycleScope.launch(Dispatchers.IO) {
        // Each quizMap value's first element is the word key looked up in WordBitItemManager, and
        // its third element must be an Int for the cast.
        val hintWords = quizMap.values.map {
            HintWord(it.third as Int, it.first, item3 = WordBitItemManager.getWordItem(it.first))
        }
        hintWordsState.update { it.copy(hintWords, System.currentTimeMillis()) }
    }

    binding.stageClearContainer.executePendingBindings()
    binding.playGameContainer.isVisible = false
    binding.stageClearContainer.root.isVisible = true
    _stageClearCount.update { it + 1 }
    // runCatching swallows any failure while restarting the Lottie animation, so the rest of the
    // panel is still set up.
    runCatching {
        binding.stageClearContainer.congratulationLottie.apply {
            cancelAnimation()
            clearAnimation()
            playAnimation()
        }
    }
    binding.levelClearContainer.root.isVisible = false
    // Example: stage 4 becomes 5, and (5-1)%5 is 4, so the plain next-stage path runs; stage 5
    // becomes 6, and (6-1)%5 is 0, so the review path runs.
    if((stage.value - 1) % 5 != 0) {
        binding.stageClearContainer.nextStage.isVisible = true
        binding.stageClearContainer.reviewStage.isVisible = false
        binding.stageClearContainer.nextStage.onThrottleClick {
            startNextStage()
        }
        return
    }

    binding.stageClearContainer.reviewStage.isVisible = true
    // Skipping the review stage is only offered once its tutorial has been seen
    binding.stageClearContainer.nextStage.isVisible = withContext(Dispatchers.IO) {
        !SharedPreferenceManager.getBoolean("SHOW_REVIEW_STAGE_TUTORIAL", true)
    }

    binding.stageClearContainer.reviewStage.onThrottleClick {
        saveUserData {
            EventLogger.sendEventLog("word_search_infinite_go_review_stage")
            showNativeAd("game_choose_move", afterWork = {
                lifecycleScope.launch {
                    // Suspends until the activity is resumed, so the review screen is not launched
                    // while the activity is in the background after the ad.
                    lifecycle.withResumed { }
                    activityLauncher.launch(Intent(
                        this@stageClear,
                        AlphaCrossReviewInfinityActivity::class.java
                    ).apply {
                        putExtra("stage", stage.value)
                        putIntegerArrayListExtra("words", ArrayList(correctList))
                    })
                }
            })
        }
    }

    // On the review path, the next-stage button does not advance; it asks the view model to show a
    // skip-review confirmation.
    binding.stageClearContainer.nextStage.onThrottleClick {
        _viewModel.showSkipReviewStageConfirmDialog()
    }
}

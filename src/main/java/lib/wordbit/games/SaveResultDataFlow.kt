/*
 * Builds a cold flow that emits Loading, then one Content holding the result-dialog data. The
 * event's isNewBest flag chooses either a logged NewBest result or a Score result whose data first
 * goes to ScoreConn. Score, stage, correct words and max combo are read from the activity when the
 * flow is collected.
 */
package lib.wordbit.games

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import lib.page.core.util.EventLogger
import lib.wordbit.games.CrosswordGameResultDialogFragment.GameResult

fun saveResultDataFlow(
    event: CrossWordViewModel.Event,
    activity: AlphaCrossReviewInfinityActivity
): Flow<LCE<CrosswordGameResultDialogFragment.GameResult>> = flow {
    emit(LCE.Loading)
    // Any other event type throws ClassCastException here, after Loading has already been emitted.
    val e = event as CrossWordViewModel.Event.ShowResultDialog
    val result = if (e.isNewBest) {
        EventLogger.sendEventLog("word_search_infinite_result_new_best")
        GameResult.NewBest(
            0,
            false,
            bestScore = activity.totalScore.toLong(),
            stageCount = activity.stage.value,
            answeredWords = activity._viewModel.correctWords.value,
            elapsedTime = activity.formatMillis(e.elapsedMillis),
            maxCombo = activity.maxCombo,
            data = e.data
        )
    } else {
        ScoreConn.addScoreData(e.data)
        GameResult.Score(
            currentScore = activity.totalScore.toLong(),
            bestScore = e.bestScore,
            stageCount = activity.stage.value,
            answeredWords = activity._viewModel.correctWords.value,
            elapsedTime = activity.formatMillis(e.elapsedMillis),
            maxCombo = activity.maxCombo,
            data = e.data
        )
    }
    emit(LCE.Content(result))
}

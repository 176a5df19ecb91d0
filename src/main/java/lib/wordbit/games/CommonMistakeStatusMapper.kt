/*
 * Turns saved mistakes data into a status. Correct counts both correct and corrected answers, a
 * null list counts as zero, and null input yields null.
 */
package lib.wordbit.games

import lib.wordbit.games.saves.UserDataManager

internal suspend fun mapMistakesToStatus(
    mistakes: UserDataManager.UserMistakesData?
): ChooseGameViewModel.State.CommonMistakeStatus? {
    mistakes ?: return null

    val correct = (mistakes.correctAnswers()?.size ?: 0) + (mistakes.correctedAnswers()?.size ?: 0)
    val wrong = mistakes.wrongAnswers()?.size ?: 0

    return ChooseGameViewModel.State.CommonMistakeStatus(
        correct = correct,
        wrong = wrong,
        percentage = mistakes.percentage()
    )
}

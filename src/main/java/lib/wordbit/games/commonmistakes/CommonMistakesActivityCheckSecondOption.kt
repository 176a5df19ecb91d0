/*
 * Shows option 2's type, waits 100 ms, then reports a correct or wrong pick; options needs at
 * least two entries.
 */
package lib.wordbit.games.commonmistakes

import kotlinx.coroutines.delay

internal suspend fun CommonMistakesActivity.checkSecondOption(options: List<String>, answer: String, index: Int) {
    binding.option2.showType = true
    delay(100)

    if (options[1] == answer) {
        onClickCorrect(index, Option.Penguin)
    } else {
        onClickWrong(index, Option.Owl)
    }
}

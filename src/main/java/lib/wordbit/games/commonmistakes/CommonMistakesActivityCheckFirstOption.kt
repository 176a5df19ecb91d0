/*
 * Shows option 1's type, waits 100 ms, then reports a correct or wrong pick by matching options[0]
 * against answer.
 */
package lib.wordbit.games.commonmistakes

import kotlinx.coroutines.delay

internal suspend fun CommonMistakesActivity.checkFirstOption(options: List<String>, answer: String, index: Int) {
    binding.option1.showType = true
    delay(100)

    if (options[0] == answer) {
        onClickCorrect(index, Option.Owl)
    } else {
        onClickWrong(index, Option.Penguin)
    }
}

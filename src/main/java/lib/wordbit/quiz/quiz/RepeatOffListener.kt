/*
 * Clears the repeat button's text and selection when repeat is turned off, then lets the container
 * refresh its repeat state.
 */
package lib.wordbit.quiz.quiz

import lib.wordbit.dailyfeed.DailyFeedManager

class RepeatOffListener(
    private val container: Container
) : DailyFeedManager.DialogRepeatOffListener {

    override fun onRepeatOff() {
        container.binding.containerQuizContent.btnRepeat.text = ""
        container.binding.containerQuizContent.btnRepeat.isSelected = false
        container.updateRepeatState()
    }
}

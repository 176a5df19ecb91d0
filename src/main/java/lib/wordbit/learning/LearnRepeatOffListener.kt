/*
 * Handles the daily feed's repeat-off event by clearing the fragment's repeat button and reopening
 * the category chooser.
 */
package lib.wordbit.learning

import lib.wordbit.dailyfeed.DailyFeedManager

class LearnRepeatOffListener(private val fragment: LearnFragment) :
    DailyFeedManager.DialogRepeatOffListener {
    override fun onRepeatOff() {
        fragment.binding.btnRepeat.text = ""
        fragment.binding.btnRepeat.isSelected = false
        fragment.categoryDialogShow()
    }
}

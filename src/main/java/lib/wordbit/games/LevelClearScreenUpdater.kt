/*
 * Fills the level-clear panel from a LevelClear state and the activity's counters, then shows it
 * in place of the play and stage-clear panels. update reads the activity's binding and timing
 * fields directly and only writes to views.
 */
package lib.wordbit.games

import android.view.View
import lib.wordbit.R

class LevelClearScreenUpdater(
    private val activity: AlphaCrossReviewInfinityActivity,
    private val clear: AlphaCrossReviewInfinityActivity.ScreenState.LevelClear) {
    fun update() {
        val current = clear.currentStage
        activity.binding.levelClearContainer.levelClearTitle.text =
            activity.getString(R.string.game_infinity_level_clear_title, current?.second)
        activity.binding.levelClearContainer.levelClearCorrectCount.text =
            activity.meanViewMap2.size.toString()
        // Play time is the stored duration plus the time since currentStart; for example, 60000 ms
        // stored plus 5000 ms elapsed formats 65000 ms.
        activity.binding.levelClearContainer.levelClearPlayTime.text = GameUtils.formatPlayTime(
            activity.duration + (System.currentTimeMillis() - activity.currentStart))
        activity.binding.levelClearContainer.setNextLevelButtonText(
            activity.getString(
                R.string.game_infinity_level_clear_go_next, clear.nextCategory?.name))
        activity.binding.levelClearContainer.setCurrLevelButtonText(
            activity.getString(
                R.string.game_infinity_level_clear_go_current, current?.second))
        // With no stage number or no next category there is no next level to offer, so the button is hidden.
        activity.binding.levelClearContainer.nextLevel.visibility =
            if (current?.second == null || clear.nextCategory == null) View.GONE else View.VISIBLE
        activity.binding.levelClearContainer.levelClearCorrectCount.text =
            clear.correctCount.toString()
        activity.binding.levelClearContainer.playTime.text =
            "${current?.second} ${activity.getString(R.string.game_infinity_stage_clear_total_play_time)}"
        // Hiding both other panels before showing this one leaves the level-clear panel as the
        // only visible screen.
        activity.binding.playGameContainer.visibility = View.GONE
        activity.binding.stageClearContainer.root.visibility = View.GONE
        activity.binding.levelClearContainer.root.visibility = View.VISIBLE
    }
}

/*
 * Fills the level-clear panel from a LevelClear state and from the activity's play data, then
 * hides the play and stage-clear containers and shows the panel. Inside with(activity), binding,
 * getString and the timing fields all resolve on the activity.
 */
package lib.wordbit.games

import android.view.View

import lib.wordbit.R

internal fun bindLevelClear(
    activity: AlphaCrossInfinityActivity,
    state: AlphaCrossInfinityActivity.ScreenState.LevelClear
) {
    with(activity) {
        // A null levelInfo is formatted into the title as the text null.
        binding.levelClearContainer.levelClearTitle.text = getString(
            R.string.game_infinity_level_clear_title,
            state.levelInfo()?.name
        )
        // This value is replaced further down by state.correctCount(), so only that count is
        // displayed.
        binding.levelClearContainer.levelClearCorrectCount.text = meanViewMap2.size.toString()
        // Play time is the stored duration plus the time since currentStart; for example 60000 ms
        // stored and 15000 ms elapsed gives 75000 ms to format.
        binding.levelClearContainer.levelClearPlayTime.text = GameUtils.formatPlayTime(
            duration + (System.currentTimeMillis() - currentStart)
        )

        binding.levelClearContainer.setNextLevelButtonText(
            getString(
                R.string.game_infinity_level_clear_go_next,
                state.nextCategory()?.name
            )
        )
        binding.levelClearContainer.setCurrLevelButtonText(
            getString(
                R.string.game_infinity_level_clear_go_current,
                state.levelInfo()?.name
            )
        )

        // The next-level button is hidden when nextCategory or its name is null.
        binding.levelClearContainer.nextLevel.visibility =
            state.nextCategory()?.name?.let { View.VISIBLE } ?: View.GONE
        binding.levelClearContainer.levelClearCorrectCount.text = state.correctCount().toString()
        binding.levelClearContainer.playTime.text =
            activity.getString(R.string.game_infinity_stage_clear_total_play_time)
        binding.playGameContainer.visibility = View.GONE
        binding.stageClearContainer.root.visibility = View.GONE
        binding.levelClearContainer.root.visibility = View.VISIBLE
    }
}

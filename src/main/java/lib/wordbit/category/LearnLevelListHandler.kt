/*
 * Submits learn level lists to the adapter. On the first non-empty list, if the LearnLevel tab is
 * current, it sends the index of the user's current level.
 */
package lib.wordbit.category

import kotlin.jvm.internal.Ref
import lib.wordbit.data.user.DataManager

internal class LearnLevelListHandler(
    private val model: SelectCategoryViewModel,
    private val shown: Ref.BooleanRef
) {
    suspend fun handleLearnLevels(levels: List<LearnLevel>) {
        model.learnLevelAdapter.submitList(levels)

        if (shown.element || levels.isEmpty()) return
        // Set before the tab check, so later lists skip this step even if the tab changes.
        shown.element = true

        val currentLevel = DataManager.currentLearnLevel().toInt()
        if (model._state.value.currentTab != SelectCategoryViewPagerAdapter.Page.LearnLevel) return

        val firstSelectedCategoryIndex = levels.indexOfFirst {
            it is LearnLevel.Normal && it.level == currentLevel
        }
        model._event.send(
            SelectCategoryViewModel.Event.OnSubmitLearnLevelFirst(firstSelectedCategoryIndex)
        )
    }
}

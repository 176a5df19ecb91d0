/*
 * Receives the level chosen in a DialogCategory and applies it to the fragment's learning flow.
 */
package lib.wordbit.learning

import lib.wordbit.BaseItemController
import lib.wordbit.category.DialogCategory
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.user.DataManager

internal class LearnLevelSelectListener(
    private val fragment: LearnFragment,
) : DialogCategory.OkButtonLearnlevelListener {
    // 선택한 학습 수준을 저장하고 현재 위치에서 다시 구독한다.
    override fun action(seleteced: String) {
        DataManager.setLearnLevel(seleteced)
        // Disabled before the resubscribe below, so the daily feed is already off when the
        // fragment resubscribes.
        DailyFeedManager.instance.setEnabled(false)
        fragment.subscribeLearnLevel(BaseItemController.Move.CURRENT)
    }
}

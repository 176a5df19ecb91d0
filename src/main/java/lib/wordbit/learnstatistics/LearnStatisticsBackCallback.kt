package lib.wordbit.learnstatistics

import androidx.activity.OnBackPressedCallback

/**
 * Enabled from construction, so while registered it swallows every back press.
 */
class LearnStatisticsBackCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // 뒤로가기 입력을 소비하고 아무것도 하지 않음
    }
}

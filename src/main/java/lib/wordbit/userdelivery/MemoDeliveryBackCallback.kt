package lib.wordbit.userdelivery

import androidx.activity.OnBackPressedCallback

/**
 * Enabled from construction, so while registered, back presses never reach default handling.
 */
class MemoDeliveryBackCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // 뒤로 가기 입력을 소비하고 아무 동작도 하지 않음
    }
}

package lib.wordbit.delivery.review

import androidx.activity.OnBackPressedCallback

/**
 * Created enabled, so it consumes every back press while registered.
 */
class NoOpBackPressedCallback : OnBackPressedCallback(true) {
        // 아무런 동작도 수행하지 않음으로써 BACK 키 차단
        override fun handleOnBackPressed() {
            // NOP
        }
    }

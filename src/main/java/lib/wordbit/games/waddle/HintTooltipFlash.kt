package lib.wordbit.games.waddle

import android.view.View
import kotlinx.coroutines.delay

/** 힌트 툴팁을 2초간 보여준 뒤 숨기고 onDone 을 호출한다 */
internal suspend fun WaddleActivity.flashHintTooltip(onDone: (() -> Unit)?) {
    binding.hintTooltip.visibility = View.VISIBLE
    // Cancelling the caller during this delay leaves the tooltip visible and skips onDone.
    delay(2000)
    binding.hintTooltip.visibility = View.GONE
    onDone?.invoke()
}

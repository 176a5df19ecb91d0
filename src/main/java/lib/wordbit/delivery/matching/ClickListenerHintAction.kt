/*
 * Waits two seconds, then on the main thread deselects the delivery text and hides the hint
 * dialog.
 */
package lib.wordbit.delivery.matching

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun clickListenerHintAction(activity: MatchingGameActivity) {
    delay(2000)
    withContext(Dispatchers.Main) {
        activity.binding.textDelivery.isSelected = false
        activity.binding.layoutHintDialog.visibility = View.GONE
    }
}

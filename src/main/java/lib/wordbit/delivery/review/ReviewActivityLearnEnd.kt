/*
 * Ends a learning session by sending a congratulation through CongratulationReceiver and then
 * opening the AI chat screen.
 */
package lib.wordbit.delivery.review

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.wordbit.lockservice.CongratulationReceiver

class ReviewActivityLearnEnd(private val activity: ReviewActivity?) {
    suspend operator fun invoke() {
        val learnedUntilKey = "KEY_LEAREND_UNTILL"
        val typeValue = activity?.viewModel?.getTypeString(activity.viewModel.currentType)
        CongratulationReceiver.sendCongratulation()
        // The AI screen is launched on the main dispatcher, after the congratulation has been
        // sent.
        withContext(Dispatchers.Main) {
            ReviewActivityOpenAi(activity).invoke()
        }
    }
}

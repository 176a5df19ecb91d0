/*
 * Forwards each collected ReviewViewModel event to ReviewActivity.handleEvent, one at a time, in
 * emission order.
 */
package lib.wordbit.delivery.review

import kotlinx.coroutines.flow.FlowCollector
import lib.wordbit.delivery.review.viewmodel.ReviewViewModel

class ReviewEventCollector(private val activity: ReviewActivity) : FlowCollector<ReviewViewModel.Event> {
    override suspend fun emit(value: ReviewViewModel.Event) {
        activity.handleEvent(value)
    }
}

/*
 * Acts as a flow collector for the activity. Each emitted view-model event is passed, in emission
 * order, to the activity's handleEvent.
 */
package lib.wordbit.delivery.others

import kotlinx.coroutines.flow.FlowCollector
import lib.wordbit.delivery.others.viewmodel.DeliveryOthersViewModel

internal class DeliveryOthersEventCollector(private val activity: DeliveryOthersActivity) : FlowCollector<DeliveryOthersViewModel.Event> {
    /**
     * The extension form lets emit call the handler with the event as its receiver.
     */
    private suspend fun DeliveryOthersViewModel.Event.collectEvent() {
        activity.handleEvent(this)
    }

    override suspend fun emit(value: DeliveryOthersViewModel.Event) {
        value.collectEvent()
    }
}

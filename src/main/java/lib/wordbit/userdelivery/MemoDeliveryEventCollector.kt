/*
 * Collects FlowEvents from the view model and applies each one to the activity's views. It reads
 * the activity's binding, viewModel and activityResultLauncher, so those must be set up before
 * collection starts. UI state events switch which groups of views are shown, click events hide the
 * emoji guide, and edit events open the editor activity.
 */
package lib.wordbit.userdelivery

import android.content.Intent
import android.view.View.GONE
import android.view.View.VISIBLE
import kotlinx.coroutines.flow.FlowCollector

// ✅ UIEvent 처리
internal class MemoDeliveryEventCollector(
    private val activity: MemoDeliveryActivity)
    : FlowCollector<UserContentViewModel.FlowEvent> {
    override suspend fun emit(value: UserContentViewModel.FlowEvent) {
        handleEvent(value)
    }

    private fun handleEvent(event: UserContentViewModel.FlowEvent) {
        when (event) {
            is UserContentViewModel.FlowEvent.UIStateEvent -> {
                val changeState = event.uiState
                when (changeState) {
                    // Delivery state shows the extra buttons and hides the list views, edit field
                    // and back button; STATE_ALL_LIST below sets the same six views the opposite
                    // way.
                    UserContentViewModel.UIState.STATE_DELIVERY -> {
                        activity.binding.fieldExtraButtons.visibility = VISIBLE
                        activity.binding.fieldExpandContinue.visibility = GONE
                        activity.binding.fieldExpandDone.visibility = GONE
                        activity.binding.rcDoneView.visibility = GONE
                        activity.binding.fieldEdit.visibility = GONE
                        activity.binding.btnBack.visibility = GONE

                    }
                    UserContentViewModel.UIState.STATE_ALL_LIST -> {
                        activity.binding.fieldExtraButtons.visibility = GONE
                        activity.binding.fieldExpandContinue.visibility = VISIBLE
                        activity.binding.fieldExpandDone.visibility = VISIBLE
                        activity.binding.rcDoneView.visibility = VISIBLE
                        activity.binding.fieldEdit.visibility = VISIBLE
                        activity.binding.btnBack.visibility = VISIBLE
                    }
                    // STATE_LIST leaves every visibility as it was.
                    UserContentViewModel.UIState.STATE_LIST -> {}
                }
            }
            is UserContentViewModel.FlowEvent.ClickEvent -> {
                activity.binding.fieldClickEmojiGuide.visibility = GONE
            }
            is UserContentViewModel.FlowEvent.EditEvent -> {
                // The editor receives the view model's type and the content under "type" and
                // "user_content", and its result comes back through activityResultLauncher.
                val intent = Intent(activity, UserEditActivity::class.java)
                intent.putExtra("type", activity.viewModel.type)
                intent.putExtra("user_content", event.userContent)
                activity.activityResultLauncher.launch(intent)
            }
        }

    }
}

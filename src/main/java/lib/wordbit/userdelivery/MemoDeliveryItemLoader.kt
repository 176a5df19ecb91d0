/*
 * Loads the list for a filter: with zero matching items it only shows the empty-list toast,
 * otherwise it requests the items in the saved sort order.
 */
package lib.wordbit.userdelivery

import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserRepository
import lib.page.core.util.ToastUtil2
import lib.wordbit.R

internal class MemoDeliveryItemLoader(
    private val activity: MemoDeliveryActivity,
    private val filter: String
) {
    suspend fun run() {
        val allItemCount = activity.viewModel.getAllItemCount(filter)
        if (allItemCount == 0) {
            ToastUtil2.message(activity.getString(R.string.empty_msg))
        } else {
            // A stored index of 0, which is also the default, means DESC; any other value means
            // ASC.
            val index = SharedPreferenceManager.getInt(SpinnerMyList.sortDataKey, 0)
            activity.viewModel.loadItems(
                filter,
                true,
                if (index == 0) UserRepository.ORDER.DESC else UserRepository.ORDER.ASC
            )
        }
    }
}

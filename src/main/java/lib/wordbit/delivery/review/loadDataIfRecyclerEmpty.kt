package lib.wordbit.delivery.review

import android.view.View
import lib.page.core.util.CLog

/**
 * Logs, then calls loadData only when the recycler view is visible and has no adapter yet, so a
 * list that already has an adapter is not loaded again.
 */
suspend fun loadDataIfRecyclerEmpty(activity: ReviewActivity) {
            CLog.w("[uit] load Data")
                    if (activity.binding.recyclerView.visibility == View.VISIBLE && activity.binding.recyclerView.adapter == null) {
                        activity.loadData()
                    }
}

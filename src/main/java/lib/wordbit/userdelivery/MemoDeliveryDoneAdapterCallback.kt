/*
 * DiffUtil callback for the done list's UserContent entries, logging both items on every
 * comparison it makes.
 */
package lib.wordbit.userdelivery

import androidx.recyclerview.widget.DiffUtil
import lib.page.core.user.UserContent
import lib.page.core.util.CLog

// ✅ 데이터 비교 로직 담당
class MemoDeliveryDoneAdapterCallback : DiffUtil.ItemCallback<UserContent>() {
    override fun areItemsTheSame(oldItem: UserContent, newItem: UserContent): Boolean {
        CLog.w("areItemsTheSame old : $oldItem")
        CLog.w("areItemsTheSame new : $newItem")
        // Two entries count as the same item only when equals holds for them.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: UserContent, newItem: UserContent): Boolean {
        CLog.e("old : $oldItem")
        CLog.e("new : $newItem")
        // Contents count as unchanged when the toString output of both matches.
        return oldItem.toString() == newItem.toString()     // 내용 비교
    }
}

package lib.wordbit.userdelivery

import androidx.recyclerview.widget.DiffUtil
import lib.page.core.user.UserContent

/**
 * Memos are the same row when their ids (order) match, and unchanged when what the list shows of
 * them is equal.
 */
class UserContentDiffCallback : DiffUtil.ItemCallback<UserContent>() {
    override fun areItemsTheSame(oldItem: UserContent, newItem: UserContent): Boolean =
        oldItem.order == newItem.order

    override fun areContentsTheSame(oldItem: UserContent, newItem: UserContent): Boolean =
        oldItem.content == newItem.content && oldItem.isUsed == newItem.isUsed &&
            oldItem.imageUrl == newItem.imageUrl && oldItem.emotionCount == newItem.emotionCount
}

/**
 * The done list: a memo moved there keeps its row, so only the id and the shown text count.
 */
class DoneUserContentDiffCallback : DiffUtil.ItemCallback<UserContent>() {
    override fun areItemsTheSame(oldItem: UserContent, newItem: UserContent): Boolean =
        oldItem.order == newItem.order

    override fun areContentsTheSame(oldItem: UserContent, newItem: UserContent): Boolean =
        oldItem.content == newItem.content && oldItem.imageUrl == newItem.imageUrl
}

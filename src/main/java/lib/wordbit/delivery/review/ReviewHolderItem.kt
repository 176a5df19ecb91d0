/*
 * Pairs a review entry with its Item3 data, time text and index, plus mutable cover and refresh
 * flags.
 */
package lib.wordbit.delivery.review

import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.ReviewItem

data class ReviewHolderItem(
    val reviewItem: ReviewItem.Item,
    val item: Item3,
    val strTime: String,
    var isCover: Boolean,
    val itemIndex: Int,
    var needRefresh: Boolean = false
)

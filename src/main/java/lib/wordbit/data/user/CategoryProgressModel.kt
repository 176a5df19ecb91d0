/*
 * Holds one category_progress row: category, item, content, mode and update time.
 */
package lib.wordbit.data.user

data class CategoryProgressModel(
        var CategoryId: Int,
        var ItemId: Int,
        var content: String?,
        var mode: String,
        var updateAt: Long
)

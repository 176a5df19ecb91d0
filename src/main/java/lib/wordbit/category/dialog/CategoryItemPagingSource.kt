/*
 * Pages Item3 entries for the category item list, from either a my-list learn level or a study
 * category. Keys are 1-based page numbers, and each page starts at (page - 1) times loadSize. Each
 * result carries item counts before and after the page for placeholders, and any exception becomes
 * an error result.
 */
package lib.wordbit.category.dialog

import androidx.paging.PagingSource
import androidx.paging.PagingState
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.EditedDataManager

class CategoryItemPagingSource(private val categoryType: CategoryType) :
    PagingSource<Int, Item3>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Item3> {
        // A null key means the first load, which starts at page 1.
        val page = params.key ?: 1
        val count = params.loadSize
        val offset = (page - 1) * count
        // fetched counts raw rows before missing items are dropped, so a page of ids still moves
        // on even when some items are not found; a next key exists only for a full page.
        var fetched = 0
        return try {
            val items = when (categoryType) {
                is CategoryType.My -> {
                    EditedDataManager.getItemIds(
                        learnLevel = categoryType.learnLevel,
                        limit = count,
                        offset = offset,
                    ).also { fetched = it.count() }.mapNotNull { id ->
                        WordBitItemManager.getItem(id.toInt())
                    }
                }

                is CategoryType.Study -> {
                    WordBitItemManager.getCategoryItems(
                        categoryId = categoryType.categoryId,
                        limit = count,
                        offset = offset,
                    ).also { fetched = it.count() }
                }
            }
            // A study category uses the item count it was created with, while a learn level asks
            // for its current count.
            val total = when (categoryType) {

                is CategoryType.My -> {
                    EditedDataManager.getItemCount(
                        learnLevel = categoryType.learnLevel,
                    )
                }

                is CategoryType.Study -> {
                    categoryType.itemCount
                }
            }
            // Example: total 95, page 3, loadSize 30 gives offset 60 and, after 30 items, 5
            // remaining.
            val remain = total - offset - items.size
            LoadResult.Page(
                data = items,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (fetched >= count) page + 1 else null,
                itemsBefore = offset,
                itemsAfter = remain,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Item3>): Int? {
        // Picks the page nearest the anchor: one after its previous key, or one before its next
        // key when it is the first page.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}

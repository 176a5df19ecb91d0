package lib.wordbit.hanja.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

import lib.wordbit.data.data3.CategoryType

/**
 * 선택된 페이지(page)가 바뀔 때 호출됩니다.
 * - categoryTypes[page.coerceIn(0, lastIndex)]에 해당하는 카테고리 타입을 선택합니다.
 * - 목록을 같은 위치의 아이템으로 스크롤합니다.
 */
suspend fun centerSelectedCategory(
    page: Int,
    listState: LazyListState,
    categoryTypes: State<List<CategoryType>>,
    selectHandler: State<(Int) -> Unit>
) {
    val list = categoryTypes.value
    // Page 5 with three types clamps to 2. An empty list has lastIndex -1, so the upper bound is
    // raised to 0 to keep the range valid.
    val tabIndexInCategoryList = page.coerceIn(0, list.lastIndex.coerceAtLeast(0))
    categoryTypes.value.getOrNull(tabIndexInCategoryList)?.let {
        selectHandler.value.invoke(it.typeId)
    }

    val scrollIndex = tabIndexInCategoryList

    // This runs even when nothing was selected, as with an empty list.
    scrollListToItem(listState, scrollIndex, 0)
}

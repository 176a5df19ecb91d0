/*
 * Jumps the first list state exposed by the category list state to the effect's target item,
 * without animation, once awaitLazyListReadyFor returns for that index.
 */
package lib.wordbit.hanja.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

private class ScrollToCategoryEffect(
  private val state: State<*>,
  private val effect: CategoryListViewModel.SideEffect,
) {
  private fun categoriesFromState(state: State<*>) = unwrapCategoryListState(state)

  suspend operator fun invoke() {
    val listState =
      snapshotFlow { categoriesFromState(state) }
        .filter { it.isNotEmpty() }
        .mapNotNull { it.firstOrNull() }
        .first()
    // The effect must be ScrollToCategory, or this cast throws.
    val index = (effect as CategoryListViewModel.SideEffect.ScrollToCategory).targetIndex

    awaitLazyListReadyFor(
      listState,
      index,
    )

    listState.scrollToItem(index, 0)
  }
}

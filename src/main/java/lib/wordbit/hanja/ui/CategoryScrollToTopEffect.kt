/*
 * Waits until the category list state exposes a list at the effect's target index, then animates
 * that list back to its first item. A snapshotFlow re-reads the state on each snapshot change, and
 * the first non-empty result holding that index ends the wait.
 */
package lib.wordbit.hanja.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

private class CategoryScrollToTopEffect(
  private val state: State<*>,
  private val effect: CategoryListViewModel.SideEffect,
) {
  private fun categoriesFromState(state: State<*>) = unwrapCategoryListState(state)

  suspend operator fun invoke() {
    val listState =
      snapshotFlow { categoriesFromState(state) }
        .filter { it.isNotEmpty() }
        .mapNotNull { listStates ->
          listStates.elementAtOrNull(
            (effect as CategoryListViewModel.SideEffect.ScrollCategoryListToTop).targetIndex,
          )
        }
        .first()

    awaitLazyListReadyFor(
      listState,
      0,
    )

    listState.animateScrollToItem(0)
  }
}

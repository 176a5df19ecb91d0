package lib.wordbit.category

import kotlinx.coroutines.launch

/**
 * Returns as soon as the coroutine is launched in the view model's scope.
 */
internal suspend fun SelectCategoryViewModel.onClickCancel() {
  // The launched coroutine currently does no work.
  launch {
  }
}

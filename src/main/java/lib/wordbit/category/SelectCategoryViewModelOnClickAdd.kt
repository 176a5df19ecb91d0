package lib.wordbit.category

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Returns as soon as the coroutine is launched in the view model's scope.
 */
internal suspend fun SelectCategoryViewModel.onClickAddBody() {
  // The launched coroutine currently does no work.
  viewModelScope.launch {
  }

}

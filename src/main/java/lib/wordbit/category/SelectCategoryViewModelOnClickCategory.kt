/*
 * On a category tap, launches a coroutine that saves the current view type and then sends a
 * study-selection event.
 */
package lib.wordbit.category

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import lib.wordbit.data.user.SettingDataManager

internal suspend fun SelectCategoryViewModel.onClickCategory(category: Category.Normal) {
  viewModelScope.launch {
    // The study result holds only this category's id, and its flag is true when progress is above
    // zero, so a progress of 0 gives false.
    with(
      SelectCategoryResult.Study(
        listOf(category.categoryId),
        category.progress > 0
      )
    ) {

      SettingDataManager.setViewType(_state.value.viewType.id).let {

        _event.send(SelectCategoryViewModel.Event.OnSelectFirstCategory(this))
      }
    }
  }
}

/*
 * Builds TutorialViewModel for a ViewModelProvider, giving it a new GameSettingRepository and a
 * GetCategoryUseCase made from the factory's activity. Any other requested class throws
 * IllegalArgumentException.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TutorialViewModelFactory(private val activity: AlphaCrossActivity) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TutorialViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TutorialViewModel(
                GameSettingRepository(),
                GetCategoryUseCase(activity)
            ) as T
        }
        throw IllegalArgumentException()
    }
}

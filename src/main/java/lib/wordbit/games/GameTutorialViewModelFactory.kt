/*
 * Builds the tutorial view model from a new settings repository and a category use case built from
 * the given context.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class GameTutorialViewModelFactory(
    private val activity: android.content.Context
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Requests for any other view model class throw IllegalArgumentException.
        if (!modelClass.isAssignableFrom(TutorialViewModel::class.java)) {
            throw IllegalArgumentException()
        }
        @Suppress("UNCHECKED_CAST")
        return TutorialViewModel(
            GameSettingRepository(),
            GetCategoryUseCase(activity)
        ) as T
    }
}

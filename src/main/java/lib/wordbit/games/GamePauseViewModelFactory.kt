/*
 * Builds the pause-screen view model from a new settings repository and a category use case bound
 * to the activity.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class GamePauseViewModelFactory(
    private val activity: AlphaCrossInfinityActivity
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that the pause view model cannot be assigned to is rejected with
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(CrosswordGamePauseViewModel::class.java)) {
            throw IllegalArgumentException()
        }
        @Suppress("UNCHECKED_CAST")
        return CrosswordGamePauseViewModel(
            GameSettingRepository(),
            GetCategoryUseCase(activity)
        ) as T
    }
}

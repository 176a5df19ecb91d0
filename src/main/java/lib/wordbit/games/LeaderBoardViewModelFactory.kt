/*
 * Creates LeaderBoardViewModel with a new GameSettingRepository on every call. Any class it cannot
 * supply fails with a message-less IllegalArgumentException.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class LeaderBoardViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // This is true for LeaderBoardViewModel or any supertype such as ViewModel, which
            // keeps the unchecked cast below valid.
            modelClass.isAssignableFrom(LeaderBoardViewModel::class.java) -> {
                LeaderBoardViewModel(
                    gameSettingRepository = GameSettingRepository()
                ) as T
            }

            else -> {
                throw IllegalArgumentException()
            }
        }
    }
}

/*
 * Supplies view model providers with a CrossWordViewModel backed by a new GameSettingRepository;
 * any requested class it cannot be assigned to throws IllegalArgumentException.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AlphaCrossReviewViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(CrossWordViewModel::class.java)) {
            CrossWordViewModel(GameSettingRepository()) as T
        } else {
            throw IllegalArgumentException()
        }
    }
}

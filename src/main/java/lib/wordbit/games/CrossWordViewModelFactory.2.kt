package lib.wordbit.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CrossWordViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel, so the unchecked cast holds.
        if (modelClass.isAssignableFrom(CrossWordViewModel::class.java)) {
            // gameSettingRepository만 주입해줍니다.
            return CrossWordViewModel(
                gameSettingRepository = GameSettingRepository()
            ) as T
        }
        // Any unrelated ViewModel class is rejected here.
        throw IllegalArgumentException()
    }
}

package lib.wordbit.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// isAssignableFrom also accepts supertypes such as ViewModel, so the unchecked cast holds.
// gameSettingRepository만 주입해줍니다.
// Any unrelated ViewModel class is rejected here.
/** CrossWordViewModel 创建工厂 */
class CrossWordViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts any supertype of CrossWordViewModel, which still receives
        // a CrossWordViewModel.
        if (modelClass.isAssignableFrom(CrossWordViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CrossWordViewModel(GameSettingRepository()) as T
        }
        throw IllegalArgumentException()
    }
}

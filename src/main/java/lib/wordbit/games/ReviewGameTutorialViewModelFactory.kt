/*
 * Supplies the tutorial view model, built with a new GameSettingRepository and a
 * GetCategoryUseCase bound to the activity, when ViewModelProvider asks for it.
 */
package lib.wordbit.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ReviewGameTutorialViewModelFactory(private val activity: AlphaCrossReviewInfinityActivity) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TutorialViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TutorialViewModel(
                GameSettingRepository(),
                GetCategoryUseCase(activity)
            ) as T
        }
        // Any class other than TutorialViewModel or its supertypes ends here without a message.
        throw IllegalArgumentException()
    }
}

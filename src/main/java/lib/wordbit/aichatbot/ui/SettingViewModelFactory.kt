/*
 * Supplies SettingViewModel with a settings preferences repository and a string use case, both
 * built from the given context.
 */
package lib.wordbit.aichatbot.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lib.wordbit.aichatbot.data.preferences.ChatSettingsPreferencesRepository
import lib.wordbit.aichatbot.repository.GetStringUseCase

class SettingViewModelFactory(val context: Context): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and a SettingViewModel is always built, so the cast holds only
        // when that class is the one requested.
        return SettingViewModel(ChatSettingsPreferencesRepository(context), GetStringUseCase(context)) as T
    }
}

/*
 * Supplies AiChatViewModel to a ViewModelProvider, passing the repository, both preference stores
 * and the API key given at construction. Requests for any other class throw.
 */
package lib.wordbit.aichatbot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lib.wordbit.aichatbot.data.preferences.ChatSettingsPreferencesRepository
import lib.wordbit.aichatbot.data.preferences.CustomSituationPreferences
import lib.wordbit.aichatbot.repository.AiChatRepository
import lib.wordbit.aichatbot.ui.AiChatViewModel

class AiChatViewModelFactory(
    private val repository: AiChatRepository,
    private val chatSettingsPreferencesRepository: ChatSettingsPreferencesRepository,
    private val customSituationPreferences: CustomSituationPreferences,
    private val apiKey: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, such as ViewModel itself, so the cast to T
        // holds whenever this branch runs.
        if (modelClass.isAssignableFrom(AiChatViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AiChatViewModel(repository, chatSettingsPreferencesRepository, customSituationPreferences, apiKey) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

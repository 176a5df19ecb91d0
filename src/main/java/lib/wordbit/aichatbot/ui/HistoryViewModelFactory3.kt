/*
 * Builds a SituationHistoryViewModel for a ViewModelProvider by wiring one repository over the
 * user database DAO, the read-only DAO and a fresh GPT network source, plus chat settings
 * preferences, all from the given context.
 */
package lib.wordbit.aichatbot.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lib.wordbit.aichat.data.network.GptApiRemoteSource
import lib.wordbit.aichatbot.data.preferences.ChatSettingsPreferencesRepository
import lib.wordbit.aichatbot.database.readonly.ReadOnlyAiChatDatabase
import lib.wordbit.aichatbot.database.user.AiChatbotDatabase
import lib.wordbit.aichatbot.repository.AiChatRepository

class HistoryViewModelFactory3(private val context: Context) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted; each call returns a new SituationHistoryViewModel.
     */
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        val database = AiChatbotDatabase.getDatabase(context)
        val readOnlyDatabase = ReadOnlyAiChatDatabase.getInstance(context)
        val repository = AiChatRepository(
            database.aiChatbotDao(),
            readOnlyDatabase.readOnlyAiChatbotDao,
            GptApiRemoteSource()
        )
        val chatSettingsPreferencesRepository = ChatSettingsPreferencesRepository(context)

        // T is erased at runtime, so this cast cannot be checked here.
        @Suppress("UNCHECKED_CAST")
        return SituationHistoryViewModel(repository, chatSettingsPreferencesRepository) as T
    }
}

/*
 * Keeps the chat settings screen's state in an Orbit container whose State wraps one ChatSettings
 * value and whose SideEffect values are one-shot events for the UI. When the container starts, it
 * collects the preferences repository's settings flow and passes each emission to
 * reduceSettingsState. Every Intent goes through onIntent into handleIntent.
 */
package lib.wordbit.aichatbot.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import lib.wordbit.aichatbot.data.preferences.ChatSettings
import lib.wordbit.aichatbot.data.preferences.ChatSettingsPreferencesRepository
import lib.wordbit.aichatbot.repository.GetStringUseCase
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * The chatbot's settings sheet: shows what the chat bubbles always show, toggles them in the
 * DataStore, and sends the learner's opinion of the chatbot to the report worker.
 */
class SettingViewModel(
    val chatSettingsPreferencesRepository: ChatSettingsPreferencesRepository,
    val getStringUseCase: GetStringUseCase,
) : ViewModel(), ContainerHost<SettingViewModel.State, SettingViewModel.SideEffect> {

    /**
     * Lets callers that hold only a Context build the repository and the string use case in one
     * step.
     */
    constructor(context: Context) : this(ChatSettingsPreferencesRepository(context), GetStringUseCase(context))

    override val container = container<State, SideEffect>(State()) {
        // collect suspends and keeps running, so every later settings emission is reduced into
        // State, not only the first.
        chatSettingsPreferencesRepository.chatSettingsFlow.collect { reduceSettingsState(it, this) }
    }

    /**
     * handleIntent gets both the Orbit intent scope and this view model, and the work runs inside
     * the container rather than in the caller.
     */
    fun onIntent(intent: Intent) = intent { handleIntent(this, intent, this@SettingViewModel) }

    data class State(val chatSettings: ChatSettings = ChatSettings()) {
        fun withSettings(settings: ChatSettings) = copy(chatSettings = settings)
    }

    sealed interface Intent {
        data object PopBackStack : Intent
        data class ToggleChatSetting(val property: ChatSettingProperty) : Intent
        data class SendOpinion(val opinion: Opinion, val text: String) : Intent
    }

    sealed interface SideEffect {
        data object PopBackStack : SideEffect
        data class ShowToast(val message: String) : SideEffect
    }

    enum class ChatSettingProperty { Pronunciation, Translation, Info }

    enum class Opinion { Good, Bad, Report }
}

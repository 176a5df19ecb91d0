package lib.wordbit.aichatbot.ui

import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import lib.wordbit.aichatbot.data.database.AiSituation
import lib.wordbit.aichatbot.data.preferences.ChatApiSetting
import lib.wordbit.aichatbot.data.preferences.FitSituationSettings

/**
 * Single snapshot of the chat screen: every field is a val, so a change means a new instance,
 * usually via copy(). Lists use ImmutableList so Compose can treat the state as stable. Defaults
 * give the initial screen: nothing loading or streaming, no dialog shown, and a non-null
 * placeholder situation with id 0L.
 */
data class AiChatState(
    val isLoading: Boolean = false,
    // Situation data
    val currentSituation: AiSituation = AiSituation(0L, "", "", "", ""),
    val situationList: ImmutableList<AiSituation> = persistentListOf(),

    // Chat data
    val chatHistory: ImmutableList<ChatMessage> = persistentListOf(),
    val currentUserInput: TextFieldValue = TextFieldValue(),
    val isAiResponding: Boolean = false,

    // Additional state
    val errorMessage: String? = null,
    val streamingAiMessage: String = "",
    val isStreaming: Boolean = false,
    val pendingUserMessage: String = "",

    // First chat animation tracking
    val lastAnimatedMessageId: String = "",

    // UI
    val showExitConfirmDialog: Boolean = false,
    val showChangeSituationDialog: Boolean = false,
    val pendingChangeSituation: AiSituation? = null,
    val showNewChatDialog: Boolean = false,
    val showCustomSituationDialog: Boolean = false,
    val showSituationListDialog: Boolean = false,
    val recentStudyCards: ImmutableList<CardViewItem> = persistentListOf(),
    val toggleableElements: ImmutableList<ToggleableSituationElementViewItem> = persistentListOf(),
    val chatApiSetting: ChatApiSetting = ChatApiSetting(),
    val fitSituationSettings: FitSituationSettings = FitSituationSettings(),

    val isShowLoadingProgressSituation: Boolean = false,
    val isShowEditSituation: Boolean = false
)

package lib.wordbit.aichatbot.ui

import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import lib.wordbit.aichatbot.data.database.AiSituation
import lib.wordbit.aichatbot.data.preferences.ChatApiSetting
import lib.wordbit.aichatbot.data.preferences.FitSituationSettings
import lib.wordbit.aichatbot.data.ui.CommonChat
import lib.wordbit.aichatbot.data.ui.SentenceSource
import lib.wordbit.aichatbot.data.ui.StudyHistory
import lib.wordbit.aichatbot.data.ui.Toggleable

/**
 * Single snapshot of the chat screen: every field is a val, so a change means a new instance,
 * usually via copy(). Lists use ImmutableList so Compose can treat the state as stable. Defaults
 * give the initial screen: nothing loading or streaming, no dialog shown and no situation yet.
 */
data class AiChatState(
    val loading: Boolean = false,
    // Situation data
    val situation: AiSituation? = null,
    val situations: ImmutableList<AiSituation> = persistentListOf(),
    val situationListLoading: Boolean = false,

    // Chat data
    val chatHistory: ImmutableList<CommonChat> = persistentListOf(),
    val userInput: TextFieldValue = TextFieldValue(),
    val aiResponding: Boolean = false,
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
    val studyHistory: ImmutableList<StudyHistory> = persistentListOf(),
    // An entry (chat id, element, side) is present while that element is shown.
    val toggleableElements: ImmutableList<Triple<String, Toggleable, SentenceSource>> = persistentListOf(),
    val chatApiSetting: ChatApiSetting = ChatApiSetting(),
    val fitSituationSettings: FitSituationSettings = FitSituationSettings(),

    val isShowEditSituation: Boolean = false
)

/** The current snapshot of a collected state. */
fun State<AiChatState>.toAiChatState(): AiChatState = value

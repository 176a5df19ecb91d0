/*
 * Models each user action on the AI chat screen as its own value type, covering message sending,
 * input edits, situation dialogs and changes, favorites, level and tone changes, and feedback.
 * Actions with no arguments are data objects, and those with arguments are data classes, so a
 * handler can branch on the type and read the fields it carries.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.ui.text.input.TextFieldValue
import lib.wordbit.aichatbot.data.database.AiSituation
import lib.wordbit.aichatbot.data.preferences.FitSituationSettings
import lib.wordbit.aichatbot.data.ui.SentenceSource
import lib.wordbit.aichatbot.data.ui.Toggleable

/**
 * The interface is not sealed, so a when over AiChatIntent cannot be proven exhaustive and needs
 * an else branch, and new intents can be declared outside this file.
 */
interface AiChatIntent {
    data object SendMessage : AiChatIntent

    data class SendMessageViaRecommend(val recommend: String) : AiChatIntent

    data object NavigateBack : AiChatIntent

    data class UpdateUserInput(val textFieldValue: TextFieldValue) : AiChatIntent

    /**
     * forceValue is nullable, so a caller can pass null instead of a fixed true or false, while
     * the other three fields name what is being toggled.
     */
    data class ToggleInfo(
        val id: String,
        val toggleable: Toggleable,
        val sentenceSource: SentenceSource,
        val forceValue: Boolean?
    ) : AiChatIntent

    data object FetchSituation: AiChatIntent

    data class FetchCustomSituation(val settings: FitSituationSettings) : AiChatIntent

    data object ShowEditSituationDialog: AiChatIntent

    data class DismissEditSituationDialog(val isClickBtn: Boolean): AiChatIntent

    data class ConfirmEditSituation(val title: String): AiChatIntent

    data object StartNewSituation: AiChatIntent

    data object StartSameSituation: AiChatIntent

    data object ShowSelectNewChatDialog: AiChatIntent

    data object DismissNewChatDialog: AiChatIntent

    data object StartNewChat: AiChatIntent

    data object DismissSituationListDialog: AiChatIntent

    data object ShowExitConfirm: AiChatIntent

    data object DismissExitConfirm: AiChatIntent

    data class UpdateFitSituationConfig(val settings: FitSituationSettings): AiChatIntent

    data object ClearChat: AiChatIntent

    data object ShowCustomSituationDialog: AiChatIntent

    data object ShowCustomSituationDialogFromNewChat: AiChatIntent

    data object DismissCustomSituationDialog: AiChatIntent

    data object ShowSettingModalBottomSheet: AiChatIntent

    data class ToggleFavorite(val situationId: Long): AiChatIntent

    /**
     * aiSituation defaults to null, so a caller may pass only the flag, as in
     * ConfirmSituationChange(isCreate = true).
     */
    data class ConfirmSituationChange(
        val aiSituation: AiSituation? = null,
        val isCreate: Boolean
    ): AiChatIntent

    data class ShowSituationChangeConfirm(val aiSituation: AiSituation): AiChatIntent

    data object DismissSituationChangeConfirm: AiChatIntent

    data class ChangeCurrentSituation(val aiSituation: AiSituation): AiChatIntent

    data class ChangeLevel(val level: Int, val ment: String): AiChatIntent

    data class ChangeTone(val tone: Int, val ment: String): AiChatIntent

    /**
     * customOpinion is a list, so several free-text entries can travel with the chosen Opinion.
     */
    data class SendOpinionWithClose(
        val opinion: SettingViewModel.Opinion,
        val customOpinion: List<String>
    ): AiChatIntent

    data class SetFavoriteSituation(
        val aiSituation: AiSituation,
        val isFavorite: Boolean,
        val index: Int,
    ): AiChatIntent
}

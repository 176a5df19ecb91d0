/*
 * Connects the AI chat screen to Compose Navigation and turns UI actions into intents sent to
 * AiChatViewModel. NavHostContent hosts the graph, which starts at AiChatMain and fills the area
 * inside the given padding. buildNavGraph registers the main route, the situation history screen
 * and two bottom-sheet dialogs. The dismiss helpers first re-attach the activity to its ad
 * controller when it is a BaseActivity2 with a non-null adController, then send the matching
 * intent; the other helpers only send an intent or read and write Compose state.
 */
package lib.wordbit.aichatbot.ui

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import lib.page.core.BaseActivity2
import lib.page.core.util.EventLogger
import lib.wordbit.aichatbot.data.database.AiSituation

/**
 * The restart event is logged first, then the custom situation dialog is reopened in its new-chat
 * form.
 */
internal fun AiChatViewModel.restartGenerate() {
    EventLogger.sendEventLog("ai_chat_restart_generate_btn")
    onIntent(AiChatIntent.ShowCustomSituationDialogFromNewChat)
}

internal fun MutableState<Boolean>.readBoolean(): Boolean = value
internal fun MutableState<Boolean>.updateBoolean(value: Boolean) { this.value = value }
internal fun MutableState<Int>.readInt(): Int = value
internal fun MutableState<Int>.updateInt(value: Int) { this.value = value }
internal fun MutableState<Float>.readFloat(): Float = value
internal fun MutableState<Float>.updateFloat(value: Float) { this.value = value }
internal fun State<Float>.readFloatState(): Float = value

/**
 * A null activity or one that is not a BaseActivity2 skips the ad re-attach, but the close event
 * is still logged and the dismiss intent is still sent.
 */
internal fun Activity?.closeCustomSituationDialog(model: AiChatViewModel) {
    (this as? BaseActivity2)?.let { activity -> activity.adController?.attachActivity(activity) }
    EventLogger.sendEventLog("ai_chat_generate_close")
    model.onIntent(AiChatIntent.DismissCustomSituationDialog)
}

internal fun Activity?.dismissSituationListDialog(model: AiChatViewModel) {
    (this as? BaseActivity2)?.let { activity -> activity.adController?.attachActivity(activity) }
    model.onIntent(AiChatIntent.DismissSituationListDialog)
}

internal fun Activity?.dismissEditSituationDialog(
    model: AiChatViewModel,
) {
    (this as? BaseActivity2)?.let { activity -> activity.adController?.attachActivity(activity) }
    // False marks a dismissal without completion; completeEditSituationDialog sends the same
    // intent with true.
    model.onIntent(AiChatIntent.DismissEditSituationDialog(false))
}

internal fun AiChatViewModel.completeEditSituationDialog() {
    onIntent(AiChatIntent.DismissEditSituationDialog(true))
}

internal fun AiChatViewModel.confirmEditSituation(title: String) {
    onIntent(AiChatIntent.ConfirmEditSituation(title))
}

internal fun AiChatViewModel.setFavoriteSituation(situation: AiSituation, isFavorite: Boolean, sourceTabIndex: Int) {
    onIntent(AiChatIntent.SetFavoriteSituation(situation, isFavorite, sourceTabIndex))
}

internal fun AiChatViewModel.showSituationChangeConfirm(situation: AiSituation) {
    onIntent(AiChatIntent.ShowSituationChangeConfirm(situation))
}

/**
 * Despite its name, paddingValues holds the chat state; it is passed unchanged through
 * buildNavGraph to AiChatRoute, while padding is applied to the NavHost itself.
 */
@Composable
internal fun NavHostContent(
    controller: NavHostController,
    paddingValues: State<AiChatState>,
    model: AiChatViewModel,
    padding: PaddingValues
) {
    NavHost(
        controller,
        startDestination = AiChatMain,
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
    ) {
        buildNavGraph(model, paddingValues, controller)
    }
}

internal fun State<PaddingValues>.readPaddingValues(): PaddingValues = value

internal fun NavGraphBuilder.buildNavGraph(
    model: AiChatViewModel,
    paddingValues: State<AiChatState>,
    controller: NavHostController
) {
    composable<AiChatMain> {
        AiChatRoute(model, paddingValues, it)
    }
    // Back press and outside taps are ignored, so this settings sheet closes only from inside
    // SettingRoute; turning off the platform default width lets it span the screen.
    dialog<SettingModalBottomSheet>(
        dialogProperties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        SettingRoute(controller, it)
    }
    composable<SituationHistory> {
        SituationHistoryRoute(controller, model, it)
    }
    // Unlike the settings sheet, the sort sheet closes on back press or a tap outside it.
    dialog<SortOrderBottomSheet>(
        dialogProperties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        SortOrderRoute(controller, it)
    }
}

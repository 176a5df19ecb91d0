/*
 * Builds the AI chat screen: it wires the repository, preferences and API key into a view model,
 * then turns that view model's state and one-off side effects into toasts, navigation and dialogs.
 * The view model's side effects (toasts, errors, back presses, navigation requests) are handled in
 * one collector. Boolean flags in the collected state decide which dialogs appear, and each
 * dialog's callbacks send intents or calls back to the view model. One nav controller is shared by
 * the side-effect handler and the Scaffold's nav host, so navigation requested by the view model
 * drives the same host that draws the pages.
 */
package lib.wordbit.aichatbot.ui

import android.widget.Toast
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

import lib.page.core.BaseActivity2
import lib.wordbit.R
import lib.wordbit.aichat.data.network.GptApiRemoteSource
import lib.wordbit.aichat.data.network.GptConnection
import lib.wordbit.aichatbot.AiChatViewModelFactory
import lib.wordbit.aichatbot.data.preferences.ChatSettingsPreferencesRepository
import lib.wordbit.aichatbot.data.preferences.CustomSituationPreferences
import lib.wordbit.aichatbot.database.readonly.ReadOnlyAiChatDatabase
import lib.wordbit.aichatbot.database.user.AiChatbotDatabase
import lib.wordbit.aichatbot.repository.AiChatRepository
import lib.wordbit.aichatbot.ui.components.FitSituationDialog
import lib.wordbit.aichatbot.ui.components.NewChatDialog
import lib.wordbit.aichatbot.ui.components.ProposeSituationDialog
import lib.wordbit.aichatbot.ui.components.TwoButtonDialog

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiChatScreen(
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Nullable when the composable is not hosted in an activity; the `is BaseActivity2` checks
    // below are then false, so no banner call is made.
    val activity = LocalActivity.current
    
    // Create repository and factory
    val repository = AiChatRepository(
        dao = AiChatbotDatabase.getDatabase(context).aiChatbotDao(),
        readOnlyAiChatbotDao = ReadOnlyAiChatDatabase.getInstance(context).readOnlyAiChatbotDao,
        source = GptApiRemoteSource()
    )
    val settingsPreferencesRepository = ChatSettingsPreferencesRepository(context)
    val customSituationPreferences = CustomSituationPreferences(context)
    // These objects are built on every recomposition, but viewModel() returns the instance already
    // stored for this owner, so the factory only takes effect when the view model is first
    // created.
    val factory = AiChatViewModelFactory(
        repository = repository,
        chatSettingsPreferencesRepository = settingsPreferencesRepository,
        customSituationPreferences = customSituationPreferences,
        apiKey = GptConnection.promptChatApiKey
    )
    // Scoped to the nearest ViewModelStoreOwner, so the same view model and its state outlive
    // recomposition and configuration changes of that owner.
    val viewModel: AiChatViewModel = viewModel(factory = factory)
    val coroutineScope = rememberCoroutineScope()

    // Shared between the side-effect handler below and NavHostContent, so calls to navigate here
    // change the pages the Scaffold shows.
    val navController = rememberNavController()

    // A Compose State; each read of it in the dialog conditions below subscribes this composable,
    // so a flag change recomposes the screen and adds or removes that dialog.
    val state = viewModel.collectAsState()
    val currentCustomSituationPreferences = remember { CustomSituationPreferences(context) }

    var isShowModalSetting by remember { mutableStateOf(false) }

    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Side effects are one-shot events, unlike state, so they are handled here instead of being
    // read from the state during composition.
    viewModel.collectSideEffect {
        when (it) {
            is AiChatSideEffect.ShowToast -> {
                // -1 marks "no string resource": with a real id the localized text is shown,
                // otherwise the raw message string is shown.
                if (it.messageResId != -1) {
                    Toast.makeText(context, context.getString(it.messageResId), Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                }
            }

            is AiChatSideEffect.ShowError -> {
                // Same -1 rule as above; without a resource id the raw error is shown with an
                // "Error:" prefix and a long duration.
                if (it.messageResId != -1) {
                    Toast.makeText(context, context.getString(it.messageResId), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, "Error: ${it.error}", Toast.LENGTH_LONG).show()
                }
            }

            is AiChatSideEffect.NavigateBack -> {
                // Ask for confirmation before leaving
                viewModel.onIntent(AiChatIntent.ShowExitConfirm)
            }

            is AiChatSideEffect.NavigateToAiChatFromHistory -> {
                // Removes the history page from the back stack while opening the chat, so pressing
                // back from the chat does not return to the history list.
                navController.navigate(route = AiChatMain) {
                    popUpTo(SituationHistory) { inclusive = true }
                }
            }
            
            is AiChatSideEffect.ScrollToBottom -> {
                // Nothing to do here
            }

            // The settings sheet is a navigation destination, so it opens through the nav
            // controller and not through a local flag.
            AiChatSideEffect.ShowSettingModalBottomSheet -> {
                navController.navigate(SettingModalBottomSheet)
            }
        }
    }

    // While this flag stays true the dialog stays in composition; clearing it in the view model is
    // what closes the dialog.
    if (state.toAiChatState().showExitConfirmDialog) {
        // A Unit key makes the effect run once each time the dialog enters composition; if the
        // flag turns false and then true again, the banners are paused again.
        LaunchedEffect(Unit) {
            // banner ads pause
            if (activity is BaseActivity2) {
                // The adController is nullable, so banners are paused only when it is present.
                activity.adController?.pauseBanners()
            }
        }
        ExitConfirmDialog(
            state = state.toAiChatState(),
            onIntent = { intent ->
                handleExitIntent(viewModel, activity, intent)
            },
            onDismissRequest = { restartChat ->
                dismissExitConfirm(activity, viewModel, restartChat)
            }
        )
    }
    
    // Show change situation confirmation dialog
    if (state.toAiChatState().showChangeSituationDialog) {
        // Pauses banners once per appearance of the change-situation dialog, keyed the same way as
        // the exit dialog.
        LaunchedEffect(Unit) {
            // banner ads pause
            if (activity is BaseActivity2) {
                activity.adController?.pauseBanners()
            }
        }
        // Cancel and confirm go to separate helpers, so banner handling on dismiss stays apart
        // from restarting the chat with the new situation.
        TwoButtonDialog(
            title = stringResource(R.string.txt_ai_chat_change_situation_title),
            content = stringResource(R.string.txt_ai_chat_change_situation_content),
            dismissText = stringResource(R.string.cancel),
            confirmText = stringResource(R.string.confirm),
            onDismiss = {
                dismissSituationChangeConfirm(activity, viewModel)
            },
            onConfirm = {
                confirmSituationRestart(viewModel)
            }
        )
    }

    // Show new chat dialog
    if (state.toAiChatState().showNewChatDialog) {
        // Pauses banners once per appearance; `let` only hands over the activity, and the type
        // check covers null.
        LaunchedEffect(Unit) {
            activity.let {
                if (it is BaseActivity2) {
                    it.adController?.pauseBanners()
                }
            }
        }
        // All four choices go back to the view model; proposing a situation calls restartGenerate
        // directly instead of sending an intent.
        NewChatDialog(
            onDismiss = { onRestartCloseClicked(activity, viewModel) },
            onStartSameSituation = { onStartSameSituationClicked(viewModel) },
            onStartNewSituation = { onStartNewSituationClicked(viewModel) },
            onProposeSituation = { viewModel.restartGenerate() }
        )
    }
    
    // Show Custom Situation dialog

    if (state.toAiChatState().showCustomSituationDialog) {
        // Pauses banners each time the custom situation dialog enters composition.
        LaunchedEffect(Unit) {
            activity.let {
                if (it is BaseActivity2) {
                    it.adController?.pauseBanners()
                }
            }
        }
        // The dialog reads only the fit-situation settings slice; its edits go back through
        // onIntent.
        val customState = state.toAiChatState().fitSituationSettings
        FitSituationDialog(
            fitSituationSettings = customState,
            onDismiss = {
                activity.closeCustomSituationDialog(viewModel)
            },
            onIntent = viewModel::onIntent
        )
    }
    
    // Show situation list dialog

    if (state.toAiChatState().showSituationListDialog) {
        // Pauses banners each time the situation list dialog enters composition.
        LaunchedEffect(Unit) {
            activity.let {
                if (it is BaseActivity2) {
                    it.adController?.pauseBanners()
                }
            }
        }
        val situationListState = state.toAiChatState()
        // The whole state is passed because the dialog reads more than one field; choosing a
        // situation opens the change confirmation rather than switching at once.
        ProposeSituationDialog(
            state = situationListState,
            onClickDismiss = {
                activity.dismissSituationListDialog(viewModel)
            },
            onClickSituation = { newSituation ->
                viewModel.showSituationChangeConfirm(newSituation)
            },
            onClickFavorite = { situation, checked, position ->
                viewModel.setFavoriteSituation(situation, checked, position)
            }
        )
    }
    
    // Show Edit Situation dialog
    if (state.toAiChatState().isShowEditSituation) {
        // Pauses banners each time the edit situation dialog enters composition.
        LaunchedEffect(Unit) {
            activity.let {
                if (it is BaseActivity2) {
                    it.adController?.pauseBanners()
                }
            }
        }
        val editSituationState = state.toAiChatState()
        // Dismissing goes through the activity extension, while cancel and confirm call the view
        // model directly; confirm passes the edited situation list.
        EditSituationDialog(
            state = editSituationState,
            onDismissRequest = {
                activity.dismissEditSituationDialog(viewModel)
            },
            onClickCancel = {
                viewModel.completeEditSituationDialog()
            },
            onClickConfirm = { situationList ->
                viewModel.confirmEditSituation(situationList)
            }
        )
    }

    // Inset consumption marks the system bar insets as used for descendants, so inset-aware
    // modifiers inside do not apply them again; innerPadding carries the Scaffold's own padding
    // down to the nav host.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .consumeWindowInsets(WindowInsets.systemBars)
    ) { innerPadding ->

        NavHostContent(navController, state, viewModel, innerPadding)

    }
}

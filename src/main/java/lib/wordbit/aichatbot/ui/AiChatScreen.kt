/*
 * Connects the AI chat navigation routes to their screens and provides helpers for the chat
 * screen. AiChatRoute passes the route's current state and the view model's onIntent to the main
 * screen. SettingRoute and SituationHistoryRoute each build their own view model from the current
 * context and give their screens callbacks that pop or navigate the NavHostController.
 * buildChatList adds one lazy item per chat history entry and, while the AI is responding, a
 * trailing loading item drawn by ChatHeader. Most click helpers log an event before they send an
 * intent, set a flag or pop the back stack.
 */
package lib.wordbit.aichatbot.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import lib.page.core.BaseActivity2
import lib.page.core.util.EventLogger
import lib.wordbit.aichatbot.data.database.AiSituation

/**
 * AI 채팅 메인 화면
 *
 * 네비게이션 컴포넌트를 통해 호출되는 최상위 화면
 */
@Composable
fun AnimatedContentScope.AiChatRoute(
    viewModel: AiChatViewModel,
    startForResult: State<AiChatState>,
    entry: NavBackStackEntry
) {
    // The route reads startForResult.value here, so it recomposes whenever that State changes, and
    // the main screen gets a fresh snapshot each time.
    val state = startForResult.value
    AiChatMainScreen(
        state = state,
        onIntent = viewModel::onIntent
    )
}

@Composable
fun SettingRoute(
    navController: NavHostController,
    entry: NavBackStackEntry
) {
    val activity = LocalActivity.current
    // The effect is keyed on the activity, so banners are paused again only if the activity
    // changes; leaving the route attaches them to the activity again. Any other activity type is
    // skipped.
    DisposableEffect(activity) {
        // 배너 광고를 일시 정지한다.
        (activity as? BaseActivity2)?.adController?.pauseBanners()

        onDispose {
            activity?.let { BannerDisposable1(it).dispose() }
        }
    }
    val context = LocalContext.current
    // The factory ignores modelClass and builds a SettingViewModel from the current context.
    // viewModel() calls the factory only when its store owner holds no such view model yet, so a
    // later context is not passed in.
    val settingViewModel: SettingViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SettingViewModel(context) as T
            }
        }
    )

    SettingModalBottomSheetScreen(
        viewModel = settingViewModel,
        onPopBackStack = { navController.popBackStack() },
        onShowHistoryClick = {
            navController.navigate(SituationHistory)
        },
    )
}

internal fun LazyListScope.buildChatList(
    state: AiChatState,
    onIntent: (AiChatIntent) -> Unit,
    coroutineScope: CoroutineScope,
    listState: LazyListState
) {
    val items = state.chatHistory
    // Each item's key is its entry's id, so ids must be unique within chatHistory; Compose lazy
    // lists reject duplicate keys. Stable keys also let items keep their state when entries are
    // added.
    items(
        count = items.size,
        key = { index -> items[index].id }
    ) { index ->
        chatListItem(index, items, state, onIntent, coroutineScope, listState)
    }
    // The loading item is added after all history items, so it always sits at the end. Its fixed
    // string key "loading" must not equal any message id.
    if (state.aiResponding) {
        item(key = "loading", contentType = "loadingContent") {
            ChatHeader(state)
        }
    }
}

/**
 * AI 응답을 기다리는 동안 표시되는 항목
 */
@Composable
internal fun LazyItemScope.ChatHeader(state: AiChatState) {
    // The column shows state.pendingUserMessage in a bubble pushed to the right edge. Below it,
    // after a 22 dp gap, a LeftBubble with no arguments sits on the left while the reply is
    // awaited.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            RightBubble(text = state.pendingUserMessage)
        }
        Spacer(modifier = Modifier.height(22.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            LeftBubble()
        }
    }
}

// 측정된 높이를 상태에 저장
internal fun updateMeasuredHeight(measuredHeight: MutableState<Float>, size: IntSize) {
    // IntSize holds whole pixels, so a height of 480 is stored as 480f and can be used directly as
    // a translation amount.
    measuredHeight.value = size.height.toFloat()
}

// 상태 값을 세로 이동량으로 적용
internal fun applyTranslationY(translation: State<Float>, layerScope: GraphicsLayerScope) {
    // translationY is in pixels and only moves the drawn layer; it does not change layout or where
    // neighbouring items are placed.
    layerScope.translationY = translation.value
}

@Composable
fun AnimatedContentScope.SituationHistoryRoute(
    navController: NavHostController,
    startForResult: AiChatViewModel,
    entry: NavBackStackEntry
) {
    val context = LocalContext.current
    // Unlike SettingRoute, this route gets its view model from a separate factory class, which is
    // given the current context.
    val historyViewModel: SituationHistoryViewModel =
        viewModel(factory = HistoryViewModelFactory3(context))

    SituationHistoryScreen(

        onBack = { navController.onSituationHistoryClose() },
        onSituationSelected = { situation ->
            navController.confirmSituationChange(startForResult, situation)
        },
        onFavoriteToggle = { situation -> toggleFavorite(startForResult, situation) },
        onCustomSituationClick = {
            openCustomSituationDialog(navController, startForResult)
        },
        historyViewModel = historyViewModel,
        aiChatViewModel = startForResult,
        onSortClick = { openSortOrderSheet(navController) },

    )
}

internal fun onCloseClick(onIntent: (AiChatIntent) -> Unit) {
    EventLogger.sendEventLog("ai_chat_close")
    // 이전 화면으로 돌아가기
    onIntent(AiChatIntent.NavigateBack)
}

internal fun NavHostController.onSituationHistoryClose() {
    EventLogger.sendEventLog("ai_chat_situation_history_close")
    this.popBackStack()  // 현재 화면을 스택에서 제거
}

internal fun onSettingClick(onIntent: (AiChatIntent) -> Unit) {
    EventLogger.sendEventLog("ai_chat_setting")
    onIntent(AiChatIntent.ShowSettingModalBottomSheet)
}

/**
 * This helper only sets the flag to true; it never sets it back to false.
 */
internal fun onLevelClick(showBottomSheet: MutableState<Boolean>) {
    EventLogger.sendEventLog("ai_chat_level")
    showBottomSheet.value = true
}


internal fun onSelectNewChatClick(onIntent: (AiChatIntent) -> Unit) {
    onIntent(AiChatIntent.ShowSelectNewChatDialog)
}

internal fun NavHostController.confirmSituationChange(
    viewModel: AiChatViewModel,
    situation: AiSituation,
) {
    // The history screen is popped first, so the situation change is handled by the chat view
    // model after the user has returned to the chat route.
    popBackStack()
    viewModel.onIntent(AiChatIntent.ConfirmSituationChange(situation, false))
}

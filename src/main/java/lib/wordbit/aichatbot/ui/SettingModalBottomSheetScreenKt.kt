/*
 * Shows a chat settings bottom sheet with a history link, three rows that toggle the
 * Pronunciation, Translation and Info chat settings, and a feedback area with Report, Bad and Good
 * buttons. SettingModalBottomSheetScreen connects an orbit-style SettingViewModel: it reads State,
 * turns ShowToast side effects into snackbars and PopBackStack into the navigation callback, and
 * passes every user action back as an Intent. SettingModalBottomSheetContent hosts the sheet and
 * owns the saveable opinion pair, whose first value is the chosen Opinion and whose second says
 * whether the text input is open. InnerContent only reads that pair and asks for changes through
 * onChangedOpinion. Each toggle row logs an analytics event naming the state it switches to, then
 * sends the toggle intent. The file-level opt-in covers the experimental Material3 sheet APIs used
 * below.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.aichatbot.util.ButtonWithLottieOnce
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Binds the view model to the stateless content. onShowHistoryClick is handed down as
 * onDismissRequest, but the history row is what calls it. Dismissing the sheet goes a different
 * way: it sends Intent.PopBackStack, which comes back as a PopBackStack side effect.
 */
@Composable
fun SettingModalBottomSheetScreen(
    modifier: Modifier = Modifier,
    viewModel: SettingViewModel,
    onPopBackStack: () -> Unit,
    onShowHistoryClick: () -> Unit = {},
) {
    // Reading .value here makes each new State recompose this function and everything below it
    // that takes state.
    val state = viewModel.collectAsState().value
    // Remembered so the same host state survives recomposition. It is shared with the SnackbarHost
    // that InnerContent draws in its choice branch.
    val snackbarState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // Side effects are handled as they arrive instead of being kept in State, so each toast or pop
    // happens once per emission.
    viewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is SettingViewModel.SideEffect.ShowToast -> {
                // showSnackbar suspends until the snackbar is dismissed, so it runs in its own
                // coroutine. Awaiting it inline would hold up later side effects, such as
                // PopBackStack, until the message went away.
                scope.launch {
                    snackbarState.showSnackbar(sideEffect.message)
                }
            }

            // Navigation is left to the caller; this composable does not remove the sheet itself.
            SettingViewModel.SideEffect.PopBackStack -> onPopBackStack()
        }
    }
    // The view model's onIntent is passed as a method reference, so the content depends only on
    // State and a callback, never on the view model.
    SettingModalBottomSheetContent(
        modifier = modifier,
        state = state,
        snackbarState = snackbarState,
        onIntent = viewModel::onIntent,
        onDismissRequest = onShowHistoryClick
    )
}

/**
 * Hosts the sheet and owns the feedback selection. opinion.first is the chosen Opinion, or null
 * when none is chosen; opinion.second is true while the text input is open. Only Report and Bad
 * set it to true. Sending a report or choosing Good resets it to (null, false).
 */
@Composable
internal fun SettingModalBottomSheetContent(
    modifier: Modifier = Modifier,
    state: SettingViewModel.State,
    snackbarState: SnackbarHostState = SnackbarHostState(),
    onIntent: (SettingViewModel.Intent) -> Unit,
    onDismissRequest: () -> Unit = { },
) {
    // Saved instead of only remembered, and kept here above InnerContent, so the selection is
    // restored along with the rest of the saveable UI state.
    var opinion: Pair<SettingViewModel.Opinion?, Boolean> by rememberSaveable {
        mutableStateOf(
            Pair(
                null,
                false
            )
        )
    }

    // When the user swipes the sheet away or taps outside it, this reports Intent.PopBackStack;
    // removing the sheet is then up to the side-effect handler calling onPopBackStack.
    // skipPartiallyExpanded opens the sheet straight to full height with no half-expanded stop.
    // The built-in drag handle is turned off because InnerContent draws its own bar as its first
    // child.
    ModalBottomSheet(
        onDismissRequest = {
            onIntent(SettingViewModel.Intent.PopBackStack)
        },
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        ),
        containerColor = Color.White,
        shape = RoundedCornerShape(
            topStart = 36.dp,
            topEnd = 36.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        dragHandle = null
    ) {
        // This lambda is the only way InnerContent changes opinion. It writes the saveable state
        // above, which recomposes InnerContent with the new pair.
        InnerContent(
            modifier = modifier,
            onDismissRequest = onDismissRequest,
            state = state,
            onIntent = onIntent,
            opinion = opinion,
            snackbarState = snackbarState
        ) { newOpinion ->
            opinion = newOpinion
        }
    }

}

/**
 * Stateless body of the sheet. Setting changes and feedback go out through onIntent, and the
 * feedback selection goes out through onChangedOpinion. Switch values come from
 * state.chatSettings, so they always show what the view model last emitted.
 */
@Composable
internal fun InnerContent(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    state: SettingViewModel.State,
    onIntent: (SettingViewModel.Intent) -> Unit,
    opinion: Pair<SettingViewModel.Opinion?, Boolean> = Pair(null, false),
    snackbarState: SnackbarHostState = remember { SnackbarHostState() },
    onChangedOpinion: (Pair<SettingViewModel.Opinion?, Boolean>) -> Unit,
) {
    // Scope tied to this composable. The Lottie button handlers launch in it so they can wait for
    // their animation, and those coroutines are cancelled if InnerContent leaves the composition.
    val scopeState = rememberCoroutineScope()

    // Children are centred horizontally. This positions the handle bar and the feedback title;
    // rows that fill the width are unaffected.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Drag handle of the sheet
        Spacer(
            modifier = Modifier
                .padding(vertical = 14.dp)
                .background(
                    color = Color(0xFFD1D7E2),
                    shape = RoundedCornerShape(20.dp)
                )
                .size(width = 40.dp, height = 6.dp)
        )
        // Modifier order sets the layout. The padding before background insets the grey card 20 dp
        // from the sheet edges. The padding after clickable adds 20 dp of space inside the card
        // that still responds to taps.
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .background(
                    color = Color(0xFFF8F8FA),
                    shape = RoundedCornerShape(14.dp)
                )
                .fillMaxWidth()
                .clickable {
                    // The event is sent first, then onDismissRequest, which
                    // SettingModalBottomSheetScreen fills with onShowHistoryClick.
                    EventLogger.sendEventLog("ai_chat_situation_history")
                    onDismissRequest()
                }
                .padding(20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Letter spacing is relative to font size, so -0.02 em at 20 sp is about -0.4 sp.
            Text(
                text = stringResource(id = R.string.txt_ai_setting_record),
                style = LocalTextStyle.current.copy(
                    color = Color(0xFF121619),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = (-0.02).em,
                    lineHeight = 20.sp
                )
            )
            // The arrow is loaded through Coil from a drawable id. With a null content
            // description, screen readers skip it and read only the row text.
            AsyncImage(
                model = R.drawable.ic_ai_chat_arrow_right,
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.height(12.dp))

        // The whole row is the tap target. The event name describes the state after the toggle: if
        // alwaysShowPronunciation is true now, the tap logs the _off event. It then sends
        // ToggleChatSetting, and the switch changes only when the view model emits new State.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    if (state.chatSettings.alwaysShowPronunciation) {
                        EventLogger.sendEventLog("ai_chat_pronunciation_show_off")
                    } else {
                        EventLogger.sendEventLog("ai_chat_pronunciation_show_on")
                    }
                    onIntent(SettingViewModel.Intent.ToggleChatSetting(SettingViewModel.ChatSettingProperty.Pronunciation))
                }
                .padding(horizontal = 20.dp, vertical = 17.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = R.drawable.ic_ai_chat_setting_sound,
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(18.dp))
            // StepBased auto-size starts at 20 sp and steps down until the label fits on one line
            // in the width left by weight(1f). Long labels shrink instead of wrapping or pushing
            // the switch out of the row.
            Text(
                text = stringResource(id = R.string.txt_ai_setting_pronunciation),
                modifier = Modifier.weight(1f),
                autoSize = TextAutoSize.StepBased(maxFontSize = 20.sp),
                maxLines = 1,
                style = LocalTextStyle.current.copy(
                    color = Color(0xFF121619),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = (-0.02).em,
                    lineHeight = 20.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            Spacer(modifier = Modifier.width(12.dp))
            // onCheckedChange = null makes the switch display-only, so taps reach the row's
            // clickable and the checked value always comes from state. Modifier.scale changes only
            // the drawing, to about 98% width and 94% height; layout still reserves the full 50 by
            // 30 dp slot. A non-null thumbContent, even an empty one, makes Material3 draw the
            // unchecked thumb at the checked size.
            Switch(
                checked = state.chatSettings.alwaysShowPronunciation,
                onCheckedChange = null,
                modifier = Modifier
                    .size(width = 50.dp, height = 30.dp)
                    .scale(scaleX = 0.98039216f, scaleY = 0.9375f),
                thumbContent = {},
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = Color(0xFF00BFF5),
                    checkedBorderColor = Color.Transparent,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = Color(0xFFD1D7E2),
                    uncheckedBorderColor = Color.Transparent
                )
            )
        }


        // Works like the pronunciation row, but reads and toggles alwaysShowTranslation and logs
        // the translation events.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    if (state.chatSettings.alwaysShowTranslation) {
                        EventLogger.sendEventLog("ai_chat_translation_show_off")
                    } else {
                        EventLogger.sendEventLog("ai_chat_translation_show_on")
                    }
                    onIntent(SettingViewModel.Intent.ToggleChatSetting(SettingViewModel.ChatSettingProperty.Translation))
                }
                .padding(horizontal = 20.dp, vertical = 17.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = R.drawable.ic_ai_chat_setting_translation,
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(18.dp))
            Text(
                text = stringResource(id = R.string.txt_ai_setting_pronunciation_direct),
                modifier = Modifier.weight(1f),
                autoSize = TextAutoSize.StepBased(maxFontSize = 20.sp),
                maxLines = 1,
                style = LocalTextStyle.current.copy(
                    color = Color(0xFF121619),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = (-0.02).em,
                    lineHeight = 20.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            Spacer(modifier = Modifier.width(12.dp))
            Switch(
                checked = state.chatSettings.alwaysShowTranslation,
                onCheckedChange = null,
                modifier = Modifier
                    .size(width = 50.dp, height = 30.dp)
                    .scale(scaleX = 0.98039216f, scaleY = 0.9375f),
                thumbContent = {},
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = Color(0xFF00BFF5),
                    checkedBorderColor = Color.Transparent,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = Color(0xFFD1D7E2),
                    uncheckedBorderColor = Color.Transparent
                )
            )
        }

        // Same pattern again, driven by alwaysShowInfo. Its events use the errorandtip names, and
        // its intent carries ChatSettingProperty.Info.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    if (state.chatSettings.alwaysShowInfo) {
                        EventLogger.sendEventLog("ai_chat_errorandtip_show_off")
                    } else {
                        EventLogger.sendEventLog("ai_chat_errorandtip_show_on")
                    }
                    onIntent(SettingViewModel.Intent.ToggleChatSetting(SettingViewModel.ChatSettingProperty.Info))
                }
                .padding(horizontal = 20.dp, vertical = 17.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = R.drawable.ic_ai_chat_setting_correction_and_tip,
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(18.dp))
            Text(
                text = stringResource(id = R.string.txt_ai_setting_pronunciation_tip),
                modifier = Modifier.weight(1f),
                autoSize = TextAutoSize.StepBased(maxFontSize = 20.sp),
                maxLines = 1,
                style = LocalTextStyle.current.copy(
                    color = Color(0xFF121619),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = (-0.02).em,
                    lineHeight = 20.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            Spacer(modifier = Modifier.width(12.dp))
            Switch(
                checked = state.chatSettings.alwaysShowInfo,
                onCheckedChange = null,
                modifier = Modifier
                    .size(width = 50.dp, height = 30.dp)
                    .scale(scaleX = 0.98039216f, scaleY = 0.9375f),
                thumbContent = {},
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = Color(0xFF00BFF5),
                    checkedBorderColor = Color.Transparent,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = Color(0xFFD1D7E2),
                    uncheckedBorderColor = Color.Transparent
                )
            )
        }

        // Separates the settings rows from the feedback area. It spans the full width, unlike the
        // history card, which is inset 20 dp.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Color(0xFFE2E6EB)
        )

        // Feedback area. opinion.second chooses between the text input and the three choice
        // buttons; the title above is shown in both cases.
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.height(28.dp))
            // The 57 dp horizontal padding narrows the centred title, so longer text wraps within
            // the middle of the sheet.
            Text(
                text = stringResource(id = R.string.txt_ai_chat_opinion_feature),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 57.dp),
                style = LocalTextStyle.current.copy(
                    color = Color(0xFF121619),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = (-0.03).em,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                )
            )

            // Input branch, shown after Report or Bad. Everything remembered inside it, including
            // the typed text, is dropped when the branch leaves the composition, so each new
            // report starts empty.
            if (opinion.second) {
                val focusRequester = remember { FocusRequester() }
                val keyboardController = LocalSoftwareKeyboardController.current
                val focusManager = LocalFocusManager.current

                // Keyed on Unit, so it runs once each time this branch enters the composition.
                // After a 200 ms wait it focuses the field and asks for the soft keyboard; the
                // controller may be null, hence the safe call.
                LaunchedEffect(Unit) {
                    delay(200)
                    focusRequester.requestFocus()
                    keyboardController?.show()
                }
                Spacer(modifier = Modifier.height(26.dp))
                // Modifier order matters. The first paddings set a 20 dp side inset and a 20 dp
                // gap below. The border is drawn around what remains. The last padding places the
                // content 16 dp and 19 dp inside the border.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .padding(bottom = 20.dp)
                        .border(
                            width = 1.dp,
                            color = Color(0xFFE2E6EB),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 19.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Kept across recomposition while the branch is shown. The send icon reads it
                    // when the opinion goes out.
                    var textState by rememberSaveable { mutableStateOf("") }
                    // Single line with the Done action. Pressing Done only clears focus and hides
                    // the keyboard; it does not send.
                    BasicTextField(
                        value = textState,
                        onValueChange = { textState = it },
                        modifier = Modifier
                            .focusRequester(focusRequester)
                            .weight(1f),
                        textStyle = LocalTextStyle.current.copy(
                            color = Color(0xFF121619),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = (-0.01).em,
                            lineHeight = 16.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        ),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                focusManager.clearFocus() // 포커스 해제
                                keyboardController?.hide() // 키보드 숨기기
                            }
                        ),
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            if (textState.isEmpty()) {
                                // The hint shows only while textState is empty and disappears with
                                // the first typed character.
                                Text(
                                    text = stringResource(R.string.txt_ai_input_report_hint_text),
                                    style = LocalTextStyle.current.copy(
                                        color = Color(0xFF8F96A1), // 회색 텍스트
                                        fontWeight = FontWeight.Normal,
                                        fontSize = 16.sp,
                                        letterSpacing = (-0.01).em,
                                        lineHeight = 16.sp,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                                    )
                                )
                            }
                            innerTextField()
                        }
                    )

                    // indication = null removes the ripple, so a tap gives no visual press
                    // feedback.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_ai_chat_send),
                        contentDescription = "Send",
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                // The tap does nothing while no Opinion is chosen. Otherwise it
                                // logs ai_chat_report_send, sends SendOpinion with the chosen
                                // Opinion and the current text, and resets the pair to (null,
                                // false). That reset closes this branch and discards the typed
                                // text.
                                opinion.first?.let {
                                    EventLogger.sendEventLog("ai_chat_report_send")
                                    onIntent(
                                        SettingViewModel.Intent.SendOpinion(
                                            it,
                                            textState
                                        )
                                    )
                                    onChangedOpinion(Pair(null, false))
                                }
                            },
                        tint = Color.Unspecified
                    )
                }
            } else {
                // Choice branch, shown while the input is closed. Report, Bad and Good are spread
                // across the width between 77 dp side paddings, and the snackbar host sits on top
                // of them in the Box.
                Spacer(modifier = Modifier.height(16.dp))
                Box(modifier = Modifier.fillMaxWidth()) {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 77.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Report opens the input immediately: there is no animation to wait for
                        // and no analytics event.
                        Column(
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                onChangedOpinion(Pair(SettingViewModel.Opinion.Report, true))
                            },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            AsyncImage(
                                model = R.drawable.icon_report,
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(top = 11.dp)
                                    .size(22.dp),
                                colorFilter = ColorFilter.tint(Color(0xFF555A64))
                            )
                            Spacer(modifier = Modifier.height(13.dp))
                            Text(
                                text = stringResource(id = R.string.response_satisfaction_report),
                                style = LocalTextStyle.current.copy(
                                    color = Color(0xFF121619),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 14.sp
                                )
                            )
                        }

                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // Gets a 37 dp size, the ai_soso animation resource, and a content
                            // lambda that receives awaitAnimationFinished. The trailing
                            // two-argument lambda is left empty.
                            ButtonWithLottieOnce(
                                Modifier.size(37.dp),
                                R.raw.ai_soso,
                                { awaitAnimationFinished ->
                                    val interactionSource = remember {
                                        MutableInteractionSource()
                                    }
                                    val baseModifier = Modifier.clickable(
                                        interactionSource = interactionSource,
                                        indication = null,
                                    ) {
                                        // The click itself returns at once. The coroutine waits on
                                        // awaitAnimationFinished, then logs and opens the input
                                        // with Opinion.Bad, so the input appears only after the
                                        // animation.
                                        scopeState.launch {
                                            awaitAnimationFinished()
                                            EventLogger.sendEventLog("ai_chat_dissatisfaction_feedback")
                                            onChangedOpinion(Pair(SettingViewModel.Opinion.Bad, true))
                                        }
                                    }
                                    AsyncImage(
                                        model = R.drawable.ic_bad,
                                        contentDescription = "",
                                        modifier = baseModifier,
                                        colorFilter = ColorFilter.tint(Color(0xFF555A64))
                                    )
                                },
                                { _, _ -> }
                            )
                            Spacer(modifier = Modifier.height(9.dp))
                            Text(
                                text = stringResource(id = R.string.response_satisfaction_bad),
                                style = LocalTextStyle.current.copy(
                                    color = Color(0xFF121619),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 14.sp
                                )
                            )
                        }

                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // Same pattern with the ai_good animation, but this button never opens
                            // the input.
                            ButtonWithLottieOnce(
                                Modifier.size(37.dp),
                                R.raw.ai_good,
                                { awaitAnimationFinished ->
                                    val interactionSource = remember {
                                        MutableInteractionSource()
                                    }
                                    // CompositionLocals can only be read during composition, so
                                    // context and activity are captured here for use inside the
                                    // click handler. LocalActivity may give null.
                                    val context = LocalContext.current
                                    val activity = LocalActivity.current
                                    val baseModifier = Modifier.clickable(
                                        interactionSource = interactionSource,
                                        indication = null,
                                    ) {
                                        // After the animation, it logs the rating event and calls
                                        // showReviewDialog on the captured context with that
                                        // activity. It then resets the pair to (null, false). The
                                        // completed and error callbacks are empty, so their
                                        // outcome changes nothing here.
                                        scopeState.launch {
                                            awaitAnimationFinished()
                                            EventLogger.sendEventLog("ai_chat_satisfaction_rating")
                                            context.showReviewDialog(
                                                activity = activity,
                                                completed = {},
                                                error = {}
                                            )
                                            onChangedOpinion(Pair(null, false))
                                        }
                                    }
                                    AsyncImage(
                                        model = R.drawable.ic_good,
                                        contentDescription = "",
                                        modifier = baseModifier,
                                        colorFilter = ColorFilter.tint(Color(0xFF555A64))
                                    )
                                },
                                { _, _ -> }
                            )
                            Spacer(modifier = Modifier.height(9.dp))
                            Text(
                                text = stringResource(id = R.string.response_satisfaction_good),
                                style = LocalTextStyle.current.copy(
                                    color = Color(0xFF121619),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 14.sp
                                )
                            )
                        }
                    }
                    // Centred over the buttons. It exists only in this branch, so no host is
                    // composed while the input is open. A snackbar requested then waits in
                    // snackbarState until this branch returns and the host shows and times it out.
                    SnackbarHost(
                        hostState = snackbarState,
                        modifier = Modifier.align(Alignment.Center),
                        snackbar = { Snackbar(snackbarData = it) }
                    )
                }
                Spacer(modifier = Modifier.height(28.dp))
            }
        }
    }
}

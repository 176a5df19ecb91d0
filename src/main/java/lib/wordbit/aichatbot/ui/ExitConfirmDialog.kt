/*
 * Shows the AI chat's exit dialog. It first asks whether the chat was good or bad. Once an answer
 * is picked, it swaps in a list of toggleable reasons plus a free-text field. ExitConfirmDialog
 * only forwards to ExitConfirmDialogContent, which opens a full-width Dialog and keeps three
 * pieces of remembered state inside it: the chosen opinion, the set of selected reason texts and
 * the typed text. ExitConfirmDialogInnerContent draws from that state and reports changes back
 * through callbacks, so it holds no feedback state of its own. Leaving without finishing passes
 * false to onDismissRequest; the finish button first sends the feedback intent when an opinion
 * exists, then passes true.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateSetOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateSet
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import coil3.compose.AsyncImage
import kotlinx.coroutines.launch
import lib.wordbit.aichatbot.ui.components.SolidButton
import lib.wordbit.aichatbot.util.buttonWithLottieOnce

/**
 * Public entry point. It adds nothing to ExitConfirmDialogContent and passes all three arguments
 * through unchanged.
 */
@Composable
fun ExitConfirmDialog(
    state: AiChatState,
    onIntent: (AiChatIntent) -> Unit,
    onDismissRequest: (Boolean) -> Unit
) {
    ExitConfirmDialogContent(
        state = state,
        onIntent = onIntent,
        onDismissRequest = onDismissRequest
    )
}

@Composable
internal fun ExitConfirmDialogContent(
    state: AiChatState,
    onIntent: (AiChatIntent) -> Unit,
    onDismissRequest: (Boolean) -> Unit
) {
    // Back press and taps outside both dismiss with false, the same value the close icon gives.
    // usePlatformDefaultWidth is off so the width comes from the inner layout and its animated
    // padding. decorFitsSystemWindows is off so the imePadding on the button row can react to the
    // keyboard.
    Dialog(
        onDismissRequest = {
            onDismissRequest(false)
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // Remembered inside the Dialog content, so opinion, selections and text live only while
        // the dialog is composed and start empty when it is composed anew.
        var opinion by remember {
            mutableStateOf<SettingViewModel.Opinion?>(null)
        }
        // Holds the displayed text of each picked reason rather than its resource id; being a set,
        // a reason appears at most once.
        val items = remember {
            mutableStateSetOf<String>()
        }
        // Read only through the currentText lambda below, so the state is read where that lambda
        // is called rather than here.
        var text by remember {
            mutableStateOf("")
        }

        // Passes the state holders down and turns each callback into a write to them; onToggle
        // removes an item already in the set and adds it otherwise.
        ExitConfirmDialogInnerContent(
            state = state,
            opinion = opinion,
            selectedItems = items,
            currentText = { text },
            onOpinionSelected = { opinion = it },
            onDismissRequest = onDismissRequest,
            onIntent = onIntent,
            onToggle = { item ->
                if (items.contains(item)) items.remove(item) else items.add(item)
            },
            onTextChanged = { text = it }
        )
    }
}

/**
 * Stateless body of the dialog: it renders from opinion, selectedItems and currentText, and
 * changes them only through the callbacks. The defaults give no opinion, an empty set and empty
 * text.
 */
@Composable
internal fun ExitConfirmDialogInnerContent(
    modifier: Modifier = Modifier,
    state: AiChatState,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    opinion: SettingViewModel.Opinion? = null,
    selectedItems: SnapshotStateSet<String> = remember { mutableStateSetOf() },
    currentText: () -> String = { "" },
    onOpinionSelected: (SettingViewModel.Opinion?) -> Unit,
    onDismissRequest: (Boolean) -> Unit,
    onIntent: (AiChatIntent) -> Unit,
    onToggle: (String) -> Unit,
    onTextChanged: (String) -> Unit
) {

    // Scope tied to this composition; the two answer icons set the opinion from a coroutine
    // launched in it.
    val scope = rememberCoroutineScope()

    // The content card sits above the button row, each constrained to the other, and the whole
    // layout is inset by an animated side padding.
    ConstraintLayout(
        modifier = modifier
            .composed {
                // The side padding shrinks once an opinion has been chosen
                val horizontalPadding by animateDpAsState(
                    targetValue = if (opinion != null) 8.dp else 20.dp,
                    animationSpec = spring()
                )
                // animateDpAsState needs a composable context, which composed gives per element.
                // The spring moves the inset from 20.dp to 8.dp when an opinion appears, and back
                // to 20.dp if the opinion returns to null.
                padding(horizontal = horizontalPadding)
            }
            .fillMaxWidth()
    ) {
        // content and buttons are the two references the constraints below link to each other.
        val (content, buttons) = createRefs()

        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(24.dp))
                .constrainAs(content) {
                    top.linkTo(parent.top)
                    // Linking the bottom to the button row keeps the white card directly above the
                    // buttons.
                    bottom.linkTo(buttons.top)
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(Modifier.height(20.dp))

            // Picks what the card shows: the question with two answer icons while no opinion
            // exists, and the reason list for any opinion other than Report.
            when (opinion) {
                // No button in this dialog picks a report; it would show only the top spacer, with
                // the buttons below it.
                SettingViewModel.Opinion.Report -> {
                    // A report shows no extra content
                }

                // No opinion yet: title, message, divider, the request prompt and the two answer
                // icons.
                null -> {
                    Text(
                        text = stringResource(lib.wordbit.R.string.txt_ai_chat_finish_title),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                        style = LocalTextStyle.current.copy(
                            color = Color(0xFF121619),
                            fontSize = 21.sp,
                            fontWeight = FontWeight.SemiBold,
                            letterSpacing = (-0.01).em,
                            textAlign = TextAlign.Center,
                            lineHeight = 27.sp
                        )
                    )
                    Spacer(Modifier.height(12.dp))
                    Text(
                        text = stringResource(lib.wordbit.R.string.txt_ai_chat_finish_content),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                        style = LocalTextStyle.current.copy(
                            color = Color(0xFF555A64),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = (-0.01).em,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp
                        )
                    )
                    Spacer(Modifier.height(16.dp))
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = Color(0xFFE2E6EB)
                    )
                    Spacer(Modifier.height(20.dp))
                    Text(
                        text = stringResource(lib.wordbit.R.string.txt_ai_chat_request_opinion),
                        style = LocalTextStyle.current.copy(
                            color = Color(0xFF121619),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            letterSpacing = (-0.03).em,
                            lineHeight = 24.sp
                        )
                    )
                    Spacer(Modifier.height(12.dp))
                    // Two 37.dp icons with their labels, 40.dp apart and centred on a light grey
                    // panel that stays 20.dp in from the card edges.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(bottom = 20.dp)
                            .fillMaxWidth()
                            .background(Color(0xFFF8F8FA), RoundedCornerShape(12.dp))
                            .padding(top = 23.dp, bottom = 29.dp),
                        horizontalArrangement = Arrangement.spacedBy(40.dp, Alignment.CenterHorizontally)
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // The bad answer uses the ai_soso animation. Its click only records
                            // Bad, which switches the card to the reason list on the next
                            // recomposition.
                            buttonWithLottieOnce(
                                modifier = Modifier.size(37.dp),
                                lottieResId = lib.wordbit.R.raw.ai_soso,
                                onClick = {
                                    scope.launch {
                                        onOpinionSelected(SettingViewModel.Opinion.Bad)
                                    }
                                },
                            ) {
                            }

                            Spacer(Modifier.height(9.dp))
                            Text(
                                text = stringResource(lib.wordbit.R.string.response_satisfaction_bad),
                                style = LocalTextStyle.current.copy(
                                    color = Color(0xFF121619),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 16.sp
                                )
                            )
                        }
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            buttonWithLottieOnce(
                                modifier = Modifier.size(37.dp),
                                lottieResId = lib.wordbit.R.raw.ai_good,
                                onClick = {
                                    scope.launch {
                                        onOpinionSelected(SettingViewModel.Opinion.Good)
                                    }
                                }
                            ) {
                            }

                            Spacer(Modifier.height(9.dp))
                            Text(
                                text = stringResource(lib.wordbit.R.string.response_satisfaction_good),
                                style = LocalTextStyle.current.copy(
                                    color = Color(0xFF121619),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 16.sp
                                )
                            )
                        }
                    }
                }

                else -> {
                    // Any other non-null opinion, such as Good or Bad, gets a feedback title, a
                    // divider, then a scrollable list of reasons ending with a text field.
                    val listState = rememberLazyListState()
                    Row(
                        modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Keyed on opinion, so the title id is recomputed only when the opinion
                        // changes; Good gets the good title and any other opinion reaching here
                        // gets the bad one.
                        val title by remember(opinion) {
                            derivedStateOf {
                                when (opinion) {
                                    SettingViewModel.Opinion.Good -> lib.wordbit.R.string.txt_ai_chat_feedback_title_good
                                    else -> lib.wordbit.R.string.txt_ai_chat_feedback_title_bad
                                }
                            }
                        }
                        Text(
                            text = stringResource(title),
                            modifier = Modifier.fillMaxWidth(),
                            style = LocalTextStyle.current.copy(
                                color = Color(0xFF121619),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.SemiBold,
                                letterSpacing = (-0.01).em,
                                textAlign = TextAlign.Center,
                                lineHeight = 26.sp
                            )
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = Color(0xFFE2E6EB)
                    )

                    // The reason resource ids come from OpinionReasonResList for the current
                    // opinion and are recomputed only when the opinion changes.
                    val stringResList by remember(opinion) {
                        derivedStateOf {
                            OpinionReasonResList(opinion)()
                        }
                    }

                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        state = listState,
                        contentPadding = PaddingValues(vertical = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Each reason is resolved to text before toggling, so selection, bolding
                        // and the sent list all work on the displayed string, not the resource id.
                        items(stringResList) { resId ->
                            val item = stringResource(resId)
                            Text(
                                text = item,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { onToggle(item) },
                                fontWeight = if (item in selectedItems) FontWeight.SemiBold else FontWeight.Normal
                            )
                        }
                        // The free-text field is the last list item, so it scrolls with the
                        // reasons; it reads the text through currentText each time this item
                        // composes.
                        item {
                            TextField(
                                value = currentText(),
                                onValueChange = onTextChanged,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
            }
        }

        // Close icon and finish button; imePadding lifts this row above the keyboard while the
        // keyboard is shown.
        Row(
            modifier = Modifier
                .imePadding()
                .constrainAs(buttons) {
                    // Start and end links to the parent centre the row horizontally under the
                    // card.
                    top.linkTo(content.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 46.dp close icon whose clickable has its own interaction source and no indication,
            // so a tap shows no ripple.
            AsyncImage(
                model = lib.wordbit.R.drawable.img_ai_chat_prev_study_card_close,
                contentDescription = null,
                modifier = Modifier
                    .size(46.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Closing here never sends feedback, even if an opinion and reasons were
                        // chosen.
                        onDismissRequest(false)
                    }
            )
            SolidButton(
                Modifier.weight(1f),
                {
                    // Feedback is sent only when an opinion exists; finishing straight from the
                    // question sends nothing but still closes with true.
                    if (opinion != null) {
                        // The payload is the selected reason texts followed by the typed text as
                        // the last element, which is added even when empty. For example, with
                        // reason "A" picked and nothing typed, the list is ["A", ""].
                        onIntent(AiChatIntent.SendOpinionWithClose(opinion, selectedItems.toList() + currentText()))
                    }
                    // True tells the caller the dialog ended through the finish button, unlike the
                    // false from the close icon, back press or outside tap.
                    onDismissRequest(true)
                },
                SolidColor(Color(0xFF009BC7)),
                SolidColor(Color(0xFF00BFF5)),
                SolidColor(Color.Transparent)
            ) {
                Text(text = stringResource(lib.wordbit.R.string.txt_ai_chat_finish))
            }
        }
    }
}

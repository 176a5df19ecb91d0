/*
 * Shows a full-width dialog for editing a situation title and returns the edited text through
 * callbacks. EditSituationDialog forwards to EditSituationContent, which opens the Dialog, keeps
 * the draft text in remembered state seeded from state.situation, and passes it down.
 * EditSituationInnerContent holds no state of its own: it reports each keystroke through
 * onTextChange and gives the current text to onClickConfirm. The cancel, back-press and
 * outside-tap paths report no text, so the host sees the draft only on confirm.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import coil3.compose.AsyncImage
import lib.wordbit.R
import lib.wordbit.aichatbot.ui.components.SolidButton

/**
 * Back press and outside taps go to onDismissRequest, while the close image goes to onClickCancel,
 * so the host can treat dismissal and cancel differently. usePlatformDefaultWidth = false lets the
 * content span the screen width. decorFitsSystemWindows = false leaves insets to the content,
 * which is why the footer applies imePadding.
 */
@Composable
fun EditSituationContent(
    state: AiChatState,
    onDismissRequest: () -> Unit,
    onClickCancel: () -> Unit,
    onClickConfirm: (String) -> Unit,
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        // The remember has no key, so the draft is seeded only when the dialog content first
        // composes, and later changes to state.situation do not reset it. A null situation or
        // title starts the field empty. The draft is lost when the dialog leaves composition.
        var text by remember { mutableStateOf(state.situation?.title.orEmpty()) }

        EditSituationInnerContent(
            text = text,
            onTextChange = { input -> text = input },
            onClickCancel = onClickCancel,
            onClickConfirm = onClickConfirm
        )
    }
}

/**
 * Takes the same parameters as EditSituationContent and passes them through unchanged.
 */
@Composable
fun EditSituationDialog(
    state: AiChatState,
    onDismissRequest: () -> Unit,
    onClickCancel: () -> Unit,
    onClickConfirm: (String) -> Unit,
) {
    EditSituationContent(
        state = state,
        onDismissRequest = onDismissRequest,
        onClickCancel = onClickCancel,
        onClickConfirm = onClickConfirm
    )
}

/**
 * The field shows only the text passed in. A caller must write each onTextChange value back into
 * text, or typing will not appear.
 */
@Composable
fun EditSituationInnerContent(
    modifier: Modifier = Modifier,
    text: String = "",
    onTextChange: (String) -> Unit,
    onClickCancel: () -> Unit,
    onClickConfirm: (String) -> Unit,
) {
    // The title, description and input styles all copy the ambient LocalTextStyle and override
    // only the listed properties, so font family and other unset values still come from the
    // surrounding theme.
    val titleTextStyle = LocalTextStyle.current.copy(
        color = Color(0xFF121619),
        fontSize = 21.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = (-0.01f).em,
        lineHeight = 27.sp,
        textAlign = TextAlign.Center,
    )
    val descTextStyle = LocalTextStyle.current.copy(
        color = Color(0xFF555A64),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = (-0.01f).em,
        lineHeight = 20.sp,
        textAlign = TextAlign.Center,
    )
    val inputTextStyle = LocalTextStyle.current.copy(
        color = Color(0xFF121619),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 22.sp,
    )

    ConstraintLayout(
        modifier = modifier.fillMaxWidth(),
    ) {
        val (card, spacer, footer) = createRefs()

        // A packed chain keeps card, spacer and footer adjacent in that order, so the footer
        // always sits 14dp below the card. The constrainAs blocks add no horizontal constraints.
        createVerticalChain(card, spacer, footer, chainStyle = ChainStyle.Packed)

        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .background(color = Color(0xFFFFFFFF), shape = RoundedCornerShape(24.dp))
                .constrainAs(card) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(id = R.string.txt_ai_chat_edit_situation_title),
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                style = titleTextStyle,
            )
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = stringResource(id = R.string.txt_ai_chat_edit_situation_desc),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                style = descTextStyle,
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The border is drawn before the background, so the white fill paints inside the 12dp
            // rounded outline. The trailing 12dp vertical padding insets the field from the
            // border. The 14dp spacers on both sides give the matching horizontal inset.
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = Color(0xFFE2E6EB),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .background(color = Color(0xFFFFFFFF))
                    .padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.width(14.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The same interaction source is passed to focusable, so focus changes on the
                    // text field are emitted into it.
                    val bigInteractionSource = remember { MutableInteractionSource() }
                    bigInteractionSource.collectIsFocusedAsState()
                    // minLines = 4 keeps the box at least four 22sp lines tall even when empty. No
                    // maxLines is set, so it grows as text is added. Sentence capitalization
                    // applies only to the soft keyboard's suggestions. The decorationBox draws the
                    // bare field, with no placeholder or label.
                    BasicTextField(
                        value = text,
                        onValueChange = onTextChange,
                        modifier = Modifier
                            .focusable(interactionSource = bigInteractionSource)
                            .fillMaxWidth(),
                        textStyle = inputTextStyle,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                        ),
                        minLines = 4,
                        decorationBox = { innerTextField -> innerTextField() },
                    )
                }
                Spacer(modifier = Modifier.width(14.dp))
            }

            Spacer(modifier = Modifier.height(20.dp))
        }

        Spacer(
            modifier = Modifier
                .height(14.dp)
                .constrainAs(spacer) {}
        )

        // imePadding lifts the footer above the soft keyboard. spacedBy(14.dp) also adds a gap
        // next to each edge spacer, so the close image starts 34 + 14 = 48dp from the start edge
        // and the button ends 48dp from the end edge.
        Row(
            modifier = Modifier
                .imePadding()
                .constrainAs(footer) {},
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(34.dp))

            // Passing indication = null removes the ripple on the close image. The dedicated
            // interaction source only receives its press events.
            val smallInteractionSource = remember { MutableInteractionSource() }
            AsyncImage(
                model = R.drawable.img_ai_chat_prev_study_card_close,
                contentDescription = null,
                modifier = Modifier
                    .size(46.dp)
                    .clickable(
                        interactionSource = smallInteractionSource,
                        indication = null,
                        onClick = onClickCancel
                    ),
            )

            // The button takes all width left after the fixed parts: 34 + 46 + 34 = 114dp of
            // children plus four 14dp gaps, 170dp in total. onClickConfirm receives the draft
            // exactly as typed, not trimmed, and may be empty. Separate brushes are supplied for
            // the normal, focused and pressed states.
            SolidButton(
                modifier = Modifier.weight(1f),
                onClick = { onClickConfirm(text) },
                backgroundBrush = SolidColor(Color(0xFF009BC7)),
                focusedBrush = SolidColor(Color(0xFF00BFF5)),
                pressedBrush = SolidColor(Color.Transparent),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Text(
                        text = stringResource(id = R.string.txt_ai_chat_position_dialog_ok),
                        modifier = Modifier,
                        style = LocalTextStyle.current.copy(
                            color = Color(0xFFFFFFFF),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 20.sp,
                        ),
                    )
                }
            }

            Spacer(modifier = Modifier.width(34.dp))
        }
    }
}

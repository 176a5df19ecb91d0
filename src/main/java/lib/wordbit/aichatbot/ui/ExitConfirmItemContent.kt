/*
 * Renders one lazy-list row with a checkbox-style line for the self topic and, while that topic is
 * in the shared selected set, a bordered text field underneath. Selection state lives in the
 * caller's SnapshotStateSet, and the text lives in the caller's state through textProvider and
 * onTextChange, so this class holds no state of its own beyond remembered helpers. Clicks go to
 * OpinionClickAction, focus changes start FocusEffect, and each finished size animation reports to
 * ItemSizeAnimation together with the list state.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateSet
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import lib.wordbit.R

/**
 * Acts as the item content lambda for a LazyColumn, so an instance can be passed straight to an
 * item builder. The selected set is shared with the caller, and membership is tested with the
 * localized topic string.
 */
internal class ExitConfirmItemContent(
    private val selected: SnapshotStateSet<String>,
    private val listState: LazyListState,
    private val opinion: SettingViewModel.Opinion?,
    private val onOpinionSelected: (SettingViewModel.Opinion?) -> Unit,
    private val textProvider: () -> String,
    private val onTextChange: (String) -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) = with(item) {
        // The same localized string is both the label and the lookup key, so a set filled under
        // another locale will not match it.
        val topic = stringResource(R.string.topic_self)
        // Reading the snapshot set during composition subscribes this item to it, so adding or
        // removing the topic anywhere recomposes the row.
        val containsSelf = selected.contains(topic)
        val coroutineScope = rememberCoroutineScope()

        // Remembered once, so every recomposition hands animateContentSize the same spring
        // instance.
        val sizeSpec = remember {
            spring<IntSize>()
        }

        val containerModifier = Modifier
            .animateContentSize(
                animationSpec = sizeSpec,
                finishedListener = remember(containsSelf, coroutineScope, listState) {
                    ItemSizeAnimation(containsSelf, coroutineScope, listState)
                },
            )
            .fillParentMaxWidth()
            .padding(horizontal = 20.dp)

        Column(
            modifier = containerModifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Combined with a null indication, clicking the row draws no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = remember(opinion, onOpinionSelected, topic) {
                            OpinionClickAction(opinion, onOpinionSelected, topic)
                        },
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With weight 1f the label takes all leftover width, which pushes the checkbox to
                // the row's end.
                Text(
                    text = topic,
                    modifier = Modifier.weight(1f),
                    style = LocalTextStyle.current.copy(
                        color = Color(0xFF121619),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 24.sp,
                        letterSpacing = (-0.01).em,
                    ),
                )

                Spacer(Modifier.width(20.dp))

                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The remember key already restarts this whenever containsSelf flips, and it
                    // picks between the on and off checkbox drawables.
                    val iconRes by remember(containsSelf) { derivedStateOf { if (containsSelf) R.drawable.checkbox_on_24 else R.drawable.checkbox_off_24 } }
                    AsyncImage(model = iconRes, contentDescription = "", modifier = Modifier.size(24.dp))
                }
            }

            // The field exists only while the topic is selected, and adding or removing it changes
            // the column height, which animateContentSize then animates.
            if (containsSelf) {
                Spacer(Modifier.height(12.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, Color(0xFFE2E6EB), RoundedCornerShape(12.dp))
                        .background(Color.White)
                        .padding(vertical = 14.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This spacer and the one at the end act as 14dp inner horizontal padding
                    // inside the border.
                    Spacer(Modifier.width(14.dp))

                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // Keeps the newest provider across recompositions without restarting
                        // anything that captured it.
                        val currentText by rememberUpdatedState(textProvider)

                        val focusInteraction = remember { MutableInteractionSource() }
                        val isFocused by focusInteraction.collectIsFocusedAsState()

                        // FocusEffect is the effect block. It is cancelled and relaunched whenever
                        // focus or the opinion changes, and only the instance built during that
                        // recomposition runs.
                        LaunchedEffect(isFocused, opinion, FocusEffect(opinion, isFocused))

                        // The field is controlled. Edits go only to onTextChange, and what is
                        // shown changes only when textProvider returns the new text. Its height is
                        // capped at three lines.
                        BasicTextField(
                            value = currentText(),
                            onValueChange = onTextChange,
                            enabled = true,
                            maxLines = 3,
                            textStyle = LocalTextStyle.current.copy(
                                color = Color(0xFF121619),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 22.sp,
                            ),
                            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                            interactionSource = focusInteraction,
                            modifier = Modifier
                                .fillMaxWidth(),
                            decorationBox = DecoratedTextFieldContent(currentText),
                        )
                    }

                    Spacer(Modifier.width(14.dp))
                }
            }
        }
    }
}

/*
 * Renders the topic choices of the FitSituation dialog as three groups inside a flow row: one text
 * for each InterestTopic entry, one FilterChip for each string in itemsState, and a final column
 * holding the topic_self resource string. All three groups share one selection, the label string
 * stored in selectedState. Each item counts as selected when its own text equals that string, so a
 * custom item whose text matches a topic label shows as selected alongside it. Topic and
 * topic_self texts animate weight and colour toward their targets, while custom chips switch
 * instantly.
 */
package lib.wordbit.aichatbot.ui.components

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import lib.wordbit.R
import lib.wordbit.aichatbot.data.preferences.InterestTopic
import lib.wordbit.aichatbot.data.preferences.getTopicLabel

/**
 * FitSituation 다이얼로그의 주제 칩 목록 내용
 */
class FitSituationChipsContent(
    private val context: Context,
    private val selectedState: MutableState<String>,
    private val itemsState: MutableState<List<String>>,
) {
    /**
     * Topics appear in the declaration order of InterestTopic.entries.
     */
    private val topics = InterestTopic.entries

    /**
     * Can only be called from a FlowRow content lambda, since it extends FlowRowScope.
     */
    @Composable
    fun FlowRowScope.renderContent() {
        // key(topic) ties each topic's remembered values and running animations to that topic
        // rather than to its position in the loop.
        topics.forEach { topic ->
            key(topic) {
                // Reading selectedState.value here subscribes this topic to selection changes, so
                // every new selection recomposes it.
                val currentSelected = selectedState.value
                val topicText = topic.getTopicLabel(context)
                // Recomputed only when the selection or the resolved label changes.
                val isSelected = remember(currentSelected, topicText) {
                    currentSelected == topicText
                }

                // Animates the numeric weight between 400 (Normal) and 700 (Bold); in-between
                // values such as 550 are turned back into a FontWeight below.
                val fontWeight by animateIntAsState(
                    targetValue = if (isSelected) FontWeight.Bold.weight else FontWeight.Normal.weight,
                )
                val textColor by animateColorAsState(
                    targetValue = if (isSelected) Color(0xFF00BFF5) else Color(0xFF121619),
                )

                // textStyle를 remember로 최적화하여 불필요한 재생성 방지
                val baseTextStyle = LocalTextStyle.current.copy(
                    fontSize = 15.sp,
                    letterSpacing = (-0.02).em,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                )
                // remember has no keys, so this derived state is created once per topic. Its
                // lambda keeps the baseTextStyle from that first composition, and only the
                // animated fontWeight and textColor, read as state inside, make it recompute.
                val textStyle by remember {
                    derivedStateOf {
                        baseTextStyle.copy(fontWeight = FontWeight(fontWeight), color = textColor)
                    }
                }

                // A plain Text rather than a chip, so all click handling comes from
                // handleChipClick, which receives the topic and a callback that writes the new
                // selection into selectedState.
                Text(
                    text = topicText,
                    modifier = Modifier.composed {
                        handleChipClick(
                            isSelected = isSelected,
                            selectedTopic = topic,
                            context = context,
                            onSelectedChange = { selectedState.value = it },
                        )
                    },
                    style = textStyle,
                )
            }
        }

        // Reading itemsState.value subscribes this block to list changes, so added or removed
        // items recompose it.
        val currentItems = itemsState.value
        currentItems.forEach { item ->
            val currentSelected = selectedState.value
            // Neither remembered nor animated, so the label weight flips directly between Bold and
            // Normal.
            val isSelected = currentSelected == item
            FilterChip(
                selected = isSelected,
                onClick = {
                    handleCustomChipClick(
                        isSelected = isSelected,
                        item = item,
                        onSetSelected = { selectedState.value = it },
                    )
                },
                label = {
                    Text(
                        text = item,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                    )
                },
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = Color(0xFF2D2D2D),
                    labelColor = Color.Gray,
                    selectedContainerColor = Color(0xFF4A90E2),
                    selectedLabelColor = Color.White,
                ),
            )
        }

        // The Column is emitted as one flow row item after all custom chips, so the self item
        // always comes last.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This text is both displayed and compared with selectedState.
            val powerfulItem = stringResource(R.string.topic_self)
            val currentSelected = selectedState.value
            val isSelected = remember(currentSelected, powerfulItem) {
                currentSelected == powerfulItem
            }
            val fontWeight by animateIntAsState(
                targetValue = if (isSelected) FontWeight.Bold.weight else FontWeight.Normal.weight,
            )
            // Unselected colour differs from the one used by the topic texts.
            val textColor by animateColorAsState(
                targetValue = if (isSelected) Color(0xFF00BFF5) else Color(0xFF8F96A1),
            )

            // textStyle를 remember로 최적화하여 불필요한 재생성 방지
            val baseTextStyle = LocalTextStyle.current.copy(
                fontSize = 15.sp,
                letterSpacing = (-0.02).em,
                lineHeight = 15.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            )
            val textStyle by remember {
                derivedStateOf {
                    baseTextStyle.copy(fontWeight = FontWeight(fontWeight), color = textColor)
                }
            }

            Text(
                text = powerfulItem,
                modifier = Modifier.composed {
                    // Uses handleChipLongClick rather than handleChipClick, passing the item text
                    // and a setter for selectedState.
                    handleChipLongClick(
                        isSelected = isSelected,
                        selectedItem = powerfulItem,
                        onSetSelected = { selectedState.value = it },
                    )
                },
                style = textStyle,
            )
        }
    }
}

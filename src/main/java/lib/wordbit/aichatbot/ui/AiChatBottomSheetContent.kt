/*
 * Builds the bottom sheet content for the AI chat screen. From top to bottom it shows an optional
 * close row, a spacer that swallows taps, and a white card holding a header row, a description and
 * a scrolling list. One derived flag, computed from sheetState by isFullyExpanded, drives three
 * things: whether the close row or its placeholder appears, the spacer's height through
 * dynamicHeightModifier, and the arrow's rotation. The close image and the arrow both pass scope
 * and sheetState to helpers that act on the sheet. The list builder gets the same pair plus a
 * forwarder to onEvent.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.transformations
import kotlinx.coroutines.CoroutineScope
import lib.wordbit.R
import lib.wordbit.aichatbot.util.RotateTransformation

/**
 * AI 챗봇 화면의 하단 시트 내용입니다.
 *
 * 닫기 버튼, 화살표 토글이 있는 헤더, 설명 문구, 학습 목록을 그립니다.
 */
@Composable
internal fun ColumnScope.AiChatBottomSheetContent(
    sheetState: BottomSheetScaffoldState,
    closeButtonVisibleState: State<Boolean>,
    scope: CoroutineScope,
    context: Context,
    chatState: AiChatState,
    onEvent: (Any?) -> Unit,
) {
    // Remembered so the same shape, with only the two top corners rounded by 20dp, is reused
    // across recompositions instead of being built again each time.
    val shape = remember { RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp) }
    // derivedStateOf makes readers recompose only when the computed flag flips, not on every
    // change of the sheet state it reads. The remember has no key, so this derived state is
    // created once for this call site.
    val isExpandedState = remember { derivedStateOf { isFullyExpanded(sheetState) } }

    Column(modifier = Modifier.fillMaxWidth()) {
        // When the sheet is not fully expanded, nothing is drawn here. When it is expanded, either
        // the 46dp close image or a 44dp empty spacer sits at the top, depending on
        // closeButtonVisibleState.
        if (readBoolean(isExpandedState)) {
            if (readBoolean(closeButtonVisibleState)) {
                Row(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // A tap runs closeLearnedHistory with the caller's coroutine scope and this
                    // sheet state.
                    AsyncImage(
                        model = R.drawable.img_ai_chat_prev_study_card_close,
                        contentDescription = "닫기",
                        modifier = Modifier
                            .size(46.dp)
                            .clickable { closeLearnedHistory(scope, sheetState) },
                    )
                }
            } else {
                Spacer(modifier = Modifier.height(44.dp))
            }
        }

        // Area above the card; its height follows the sheet state and it swallows taps.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .composed { dynamicHeightModifier(isExpandedState) }
                .pointerInput(Unit) { detectTapGestures { } },
        )

        // drawBehind comes before background, so the shadow is painted underneath the white fill
        // that is clipped to the rounded-top shape.
        Column(
            modifier = Modifier
                .drawBehind { drawCardShadow() }
                .background(Color.White, shape),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(
                    model = R.drawable.ic_noti_interval,
                    contentDescription = null,
                    modifier = Modifier.size(17.dp),
                )
                Spacer(modifier = Modifier.size(6.dp))
                // weight(1f) gives the title all the width left after the 17dp icon and the 6dp
                // gap, which pushes the arrow column to the right edge.
                Text(
                    text = stringResource(R.string.txt_ai_chat_study_bottomsheet_list_top),
                    modifier = Modifier.weight(1f),
                    style = LocalTextStyle.current.copy(
                        color = Color(0xFF555A64),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = (-0.02).em,
                        lineHeight = 17.sp,
                    ),
                )
                Column {
                    // The arrow points up when the sheet is expanded.
                    val rotation = remember(readBoolean(isExpandedState)) {
                        // Keyed on the flag, so the angle is recomputed only when the flag flips:
                        // expanded gives 180 degrees and collapsed gives 0.
                        if (readBoolean(isExpandedState)) 180f else 0f
                    }
                    // The angle is applied by a RotateTransformation inside the image request. A
                    // tap calls toggleBottomSheet with the scope, the sheet state and the current
                    // derived flag.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(R.drawable.ic_ai_chat_bottomsheet_arrow)
                            .transformations(RotateTransformation(rotation))
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp, 8.dp)
                            .clickable { toggleBottomSheet(scope, sheetState, isExpandedState) },
                    )
                }
            }

            Spacer(modifier = Modifier.height(14.dp))

            Text(
                text = stringResource(R.string.txt_ai_chat_study_bottomsheet_description),
                modifier = Modifier.padding(start = 20.dp),
                style = LocalTextStyle.current.copy(
                    color = Color(0xFF8F96A1),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                ),
            )

            Row {
                // Modifier order sets the layout here. The 14dp top padding sits outside the gray
                // background, so the card's white shows as a gap above the list. The gray area is
                // a fixed 400dp tall, and the 20dp side padding is applied inside it, so items are
                // inset while the gray spans the full width.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 14.dp)
                        .background(Color(0xFFF0F3F8))
                        .height(400.dp)
                        .padding(start = 20.dp, end = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // buildChatListItems adds the rows, and each event it emits is passed
                    // unchanged to onEvent.
                    buildChatListItems(chatState, scope, sheetState) { onEvent(it) }
                }
            }
        }
    }
}

/*
 * Shows a modal bottom sheet that lists every SortOrder entry so the user can pick one,
 * highlighting the current choice and marking it with a check. The caller owns the selected value:
 * it passes currentSortOrder in and receives picks through onSelectSortOrder.
 * SortOrderBottomSheetScreen builds the sheet and its header, and draws each row with
 * SortOrderItem. Every dismissal path, whether a scrim tap or swipe, the close image or a
 * completed selection, ends in the caller's onDismiss.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import lib.page.core.util.EventLogger
import lib.wordbit.R

/**
 * The sheet never hides itself through sheetState, so it stays visible until the caller stops
 * composing it in response to onDismiss.
 */
@Composable
fun SortOrderBottomSheetScreen(
    modifier: Modifier = Modifier,
    currentSortOrder: SortOrder,
    onDismiss: () -> Unit,
    onSelectSortOrder: (SortOrder) -> Unit
) {
    // With skipPartiallyExpanded set to false, the sheet may also rest at a partially expanded
    // height rather than only fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // onDismissRequest fires when the user taps the half-transparent black scrim or swipes the
    // sheet away, and it goes straight to onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        shape = RoundedCornerShape(topStart = 36.dp, topEnd = 36.dp),
        containerColor = Color.White,
        dragHandle = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Acts as the visible grey handle bar, centred in the full-width Box. Padding
                // comes before background and size, so the 12 dp and 14 dp gaps stay outside the
                // 40 by 6 dp grey pill.
                Spacer(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = 12.dp, bottom = 14.dp)
                        .background(Color(0xFFD1D7E2), shape = RoundedCornerShape(20.dp))
                        .size(width = 40.dp, height = 6.dp)
                )

                // Remembered so the same source survives recomposition; paired with a null
                // indication, the close image shows no ripple when tapped.
                val interactionSource = remember { MutableInteractionSource() }

                AsyncImage(
                    model = R.drawable.ic_ai_situation_dialog_close,
                    contentDescription = "Close",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 12.dp, end = 12.dp)
                        .size(30.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Uses the same onDismiss path as a scrim dismissal, so the caller
                            // handles both cases alike.
                            onDismiss()
                        }
                )
            }
        }
    ) {
        // 정렬 목록
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 헤더
            Text(
                text = stringResource(R.string.txt_ai_sort),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                color = Color(0xFF121619),
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(R.font.roboto_semibold)),
                textAlign = TextAlign.Center
            )
            // Rows follow enum declaration order, so adding a SortOrder constant adds a row and a
            // new event name with no change here.
            SortOrder.entries.forEach { sortOrder ->
                val selected = currentSortOrder == sortOrder
                // On a tap the event is logged, then the choice is reported, then the sheet is
                // dismissed. The event name comes from the constant's lowercased name: a constant
                // named NEWEST would log ai_chat_situation_history_sort_newest. Renaming a
                // constant therefore changes the logged event.
                SortOrderItem(
                    sortOrder = sortOrder,
                    selected = selected,
                    onClick = {
                        val key = sortOrder.name.lowercase()
                        EventLogger.sendEventLog("ai_chat_situation_history_sort_$key")
                        onSelectSortOrder(sortOrder)
                        onDismiss()
                    }
                )
            }
        }
    }
}

/**
 * Draws one tappable row made of an icon, a title and, when selected, a check mark.
 */
@Composable
fun SortOrderItem(
    sortOrder: SortOrder,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    val interactionSource = remember { MutableInteractionSource() }
    // True only while a finger is down on the row. It is combined with selected, so the light blue
    // fill shows both during a press and on the current choice.
    val isPressed by interactionSource.collectIsPressedAsState()

    // clickable comes before padding, so the padded area is part of the touch target and the
    // background also covers it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                if (isPressed || selected)
                    Color(0xFFF0FBFE) else Color.Transparent
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onClick() }
            .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative because the title text beside it names the option.
        AsyncImage(
            model = sortOrder.iconRes,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )

        Spacer(modifier = Modifier.width(18.dp))

        // weight(1f) gives the title all remaining width, which pushes the check icon to the row's
        // end.
        Text(
            text = context.getString(sortOrder.titleRes),
            modifier = Modifier.weight(1f),
            style = LocalTextStyle.current.copy(
                fontSize = 20.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight(500),
                color = Color(0xFF121619),
                letterSpacing = (-0.02).em
            )
        )

        // Only the selected row gets the check, so the titles of unselected rows can use that
        // width.
        if (selected) {
            // Unspecified tint keeps the drawable's own colours instead of recolouring it.
            Icon(
                modifier = Modifier.size(34.dp),
                painter = painterResource(R.drawable.ic_ai_situation_check),
                contentDescription = "선택됨",
                tint = Color.Unspecified
            )
        }
    }
}

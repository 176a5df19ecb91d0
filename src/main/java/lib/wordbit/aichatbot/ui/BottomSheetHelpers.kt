/*
 * Helpers for a bottom-sheet scaffold: a spacer modifier sized from the modal sheet's visibility,
 * checks and actions on the scaffold's sheet state, and a card shadow drawing routine. Sheet
 * actions start suspend calls (hide, expand, partialExpand) in the caller's coroutine scope, so
 * they return before the sheet finishes moving.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.layout.height
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lib.page.core.util.EventLogger

// Height spacer that collapses while the modal bottom sheet is visible.
internal fun Modifier.dynamicHeightModifier(
    isModalBottomSheetVisible: State<Boolean>
) = composed {
    // Reading the state inside derivedStateOf makes the height follow it: a visible modal sheet
    // gives 0.dp, a hidden one gives 20.dp.
    val paddingDp by remember {
        derivedStateOf {
            if (isModalBottomSheetVisible.value) {
                0.dp
            } else {
                20.dp
            }
        }
    }
    height(paddingDp)
}

/**
 * Only Expanded counts, so PartiallyExpanded and Hidden both return false.
 */
fun isFullyExpanded(scaffoldState: BottomSheetScaffoldState): Boolean =
    scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded

// Back press: hides the sheet if it is shown, otherwise leaves the screen.
fun handleBackPress(
    scaffoldState: BottomSheetScaffoldState,
    scope: CoroutineScope,
    onIntent: (AiChatIntent) -> Unit
) {
    // PartiallyExpanded also counts as shown here, so back press hides a peeking sheet before it
    // navigates back.
    if (scaffoldState.bottomSheetState.currentValue != SheetValue.Hidden) {
        scope.launch { scaffoldState.bottomSheetState.hide() }
    } else {
        onIntent(AiChatIntent.NavigateBack)
    }
}

// Closes the learned history sheet and logs the event.
fun closeLearnedHistory(scope: CoroutineScope, scaffoldState: BottomSheetScaffoldState) {
    EventLogger.sendEventLog("ai_chat_learned_history_close")
    // The sheet returns to its partial state rather than hiding, and the event is logged before
    // the animation starts.
    scope.launch { scaffoldState.bottomSheetState.partialExpand() }
}

// Soft shadow above a rounded card, drawn behind its content.
fun DrawScope.drawCardShadow() {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        // A transparent fill means the rectangle itself adds no color of its own.
        frameworkPaint.color = android.graphics.Color.TRANSPARENT
        val radius = 20
        // Blur of 20dp, no horizontal offset and a -4dp vertical offset, so the shadow shifts
        // upward at 10% alpha.
        frameworkPaint.setShadowLayer(
            radius.dp.toPx(),
            0f,
            -4.dp.toPx(),
            Color(0xFF195495).copy(alpha = 0.1f).toArgb()
        )
        // The corner radius reuses the same 20dp as the blur.
        canvas.drawRoundRect(
            0f,
            0f,
            size.width,
            size.height,
            radius.dp.toPx(),
            radius.dp.toPx(),
            paint
        )
    }
}

// Switches the sheet between expanded and partially expanded.
fun toggleBottomSheet(
    scope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
    isExpanded: State<Boolean>
) {
    scope.launch {
        // The flag is read inside the coroutine: true collapses to partial, false expands.
        if (isExpanded.value) {
            scaffoldState.bottomSheetState.partialExpand()
        } else {
            scaffoldState.bottomSheetState.expand()
        }
    }
}

/*
 * Hides the bottom sheet, suspending until the hide animation finishes, so callers need a
 * coroutine.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.ui

import androidx.compose.material3.BottomSheetScaffoldState

suspend fun hideBottomSheet(scaffoldState: BottomSheetScaffoldState) {
    scaffoldState.bottomSheetState.hide()
}

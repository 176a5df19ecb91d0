/*
 * Closes the bottom sheet after a history item is chosen; its body matches hideBottomSheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.ui

import androidx.compose.material3.BottomSheetScaffoldState

suspend fun hideBottomSheetOnSelect(scaffoldState: BottomSheetScaffoldState) {
    scaffoldState.bottomSheetState.hide()
}

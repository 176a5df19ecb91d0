/*
 * Expands a hidden bottom sheet and hides it in any other state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue

suspend fun toggleBottomSheet(scaffoldState: BottomSheetScaffoldState) {
    // A partially expanded sheet is not Hidden, so it gets hidden too.
    when (scaffoldState.bottomSheetState.currentValue) {
        SheetValue.Hidden -> scaffoldState.bottomSheetState.expand()
        else -> scaffoldState.bottomSheetState.hide()
    }
}

/*
 * Toggles the sheet from an external Boolean state instead of the sheet's own value: true hides
 * it, false expands it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.State

suspend fun toggleBottomSheetByState(scaffoldState: BottomSheetScaffoldState, state: State<Boolean>) {
    if (readBoolean(state)) {
        scaffoldState.bottomSheetState.hide()
    } else {
        scaffoldState.bottomSheetState.expand()
    }
}

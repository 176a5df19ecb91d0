/*
 * Suspends while the scaffold's bottom sheet hides, so it must be called from a coroutine.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.ui

import androidx.compose.material3.BottomSheetScaffoldState

internal suspend fun BottomSheetScaffoldState.hideBottomSheet() {
    bottomSheetState.hide()
}

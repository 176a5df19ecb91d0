/*
 * Shows a ShowToast message as a snackbar, dismissing any visible one first so it is not queued;
 * other side effects fail the cast.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.material3.SnackbarHostState

suspend fun showToastSnackbar(
    snackbarHostState: SnackbarHostState,
    sideEffect: SettingViewModel.SideEffect
) {
    snackbarHostState.currentSnackbarData?.dismiss()
    snackbarHostState.showSnackbar(
        message = (sideEffect as SettingViewModel.SideEffect.ShowToast).message
    )
}
